/*
 * Builds a list of localized weekday names from string resources and returns one by index.
 */
package com.sylara;

import android.content.Context;

import java.util.ArrayList;

public class DaySet {
	private ArrayList<String> mDaysList;
	
	public DaySet(Context context) {
		mDaysList = new ArrayList<String>();
		String sun = context.getString(R.string.sun);
		String mon = context.getString(R.string.mon);
		String tue = context.getString(R.string.tue);
		String wed = context.getString(R.string.wed);
		String thu = context.getString(R.string.thu);
		String fri = context.getString(R.string.fri);
		String sat = context.getString(R.string.sat);
		//fill empty day
		mDaysList.add("");
		// After the blank slot, Sunday sits at index 1 and Saturday at 7, matching
		// java.util.Calendar DAY_OF_WEEK numbering.
		mDaysList.add(sun);
		mDaysList.add(mon);
		mDaysList.add(tue);
		mDaysList.add(wed);
		mDaysList.add(thu);
		mDaysList.add(fri);
		mDaysList.add(sat);
	}
	public String getDayString(int i){
		return mDaysList.get(i);
	}
	/**
	 * Returns the live list, so any change made through it also changes what getDayString returns.
	 */
	public ArrayList<String> getDaysList(){
		return this.mDaysList;
	}
}
