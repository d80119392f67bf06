/*
 * Loads the twelve localized month names from string resources in calendar order and returns one
 * by index.
 */
package com.sylara;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MonthSet {
	private List<String> mMonthList;
	public MonthSet(Context context) {
		
		mMonthList = new ArrayList<String>();
		String january = context.getString(R.string.january);
		String february = context.getString(R.string.february);
		String march = context.getString(R.string.march);
		String april = context.getString(R.string.april);
		String may = context.getString(R.string.may);
		String june = context.getString(R.string.june);
		String july = context.getString(R.string.july);
		String august = context.getString(R.string.august);
		String september = context.getString(R.string.september);
		String october = context.getString(R.string.october);
		String november = context.getString(R.string.november);
		String december = context.getString(R.string.december);
		
		// Unlike DaySet there is no blank slot: indexes are zero-based, so 0 gives January and 11
		// gives December, matching java.util.Calendar MONTH constants.
		mMonthList.add(january);
		mMonthList.add(february);
		mMonthList.add(march);
		mMonthList.add(april);
		mMonthList.add(may);
		mMonthList.add(june);
		mMonthList.add(july);
		mMonthList.add(august);
		mMonthList.add(september);
		mMonthList.add(october);
		mMonthList.add(november);
		mMonthList.add(december);
		
	}
	
	/**
	 * Any index outside 0 to 11 throws IndexOutOfBoundsException from the list, so a one-based
	 * month number must be reduced by one first.
	 */
	public String getMonthString(int i){
		return mMonthList.get(i);
	}
}
