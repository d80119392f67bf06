/*
 * Builds its whole layout in code: a header row, a week-day row, and a grid that updateView
 * rebuilds from scratch each time. shownMonth is kept on day 1 of the shown month, and marks maps
 * a day of that month to its count; both feed updateView. The arrows move shownMonth, drop the
 * marks, redraw, and then tell the listener, which may then mark the new month through
 * markEventList.
 */
package com.sylara;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The month calendar: a "month year" title between a left and a right arrow, the week days, and a
 * grid of the shown month's days. Marked days show their count under the date.
 */
public class RobotoCalendarView extends LinearLayout {
    private final Calendar shownMonth = Calendar.getInstance();
    /**
     * Keyed by day of month only, so the marks belong to the shown month and are cleared whenever
     * it changes.
     */
    private final Map<Integer, Integer> marks = new HashMap<>();
    private final TextView title;
    private final LinearLayout weekDays;
    private final LinearLayout grid;
    private boolean shortWeekDays;
    private RobotoCalendarListener listener;

    public RobotoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Day 1 makes DAY_OF_WEEK in updateView give the first weekday of the month. Adding whole
        // months with Calendar.add then keeps day 1 valid in every month.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button left = new Button(context);
        left.setText("<");
        left.setOnClickListener(v -> moveMonth(-1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button right = new Button(context);
        right.setText(">");
        right.setOnClickListener(v -> moveMonth(1));
        header.addView(left);
        // Zero width with weight 1 lets the title fill the space between the two arrows.
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(right);
        addView(header);
        weekDays = new LinearLayout(context);
        addView(weekDays);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        updateView();
    }

    public void setShortWeekDays(boolean shortWeekDays) {
        this.shortWeekDays = shortWeekDays;
    }

    public void showDateTitle(boolean show) {
        title.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRobotoCalendarListener(RobotoCalendarListener listener) {
        this.listener = listener;
    }

    /** Removes every mark of the shown month. */
    public void clearCalendar() {
        marks.clear();
        updateView();
    }

    /** Marks each day of the shown month with its count; counts of one day add up. */
    public void markEventList(List<Calendar> days, List<Integer> counts) {
        // counts is read at each index of days, so it must be at least as long. Example with May
        // shown: days May 3, May 3 and June 1 with counts 1, 2 and 5 leave marks {3: 3}, because
        // June 1 is skipped.
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            if (day.get(Calendar.YEAR) == shownMonth.get(Calendar.YEAR) && day.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH)) {
                int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
                Integer count = marks.get(dayOfMonth);
                marks.put(dayOfMonth, (count == null ? 0 : count) + counts.get(i));
            }
        }
        updateView();
    }

    public void updateView() {
        title.setText(new MonthSet(getContext()).getMonthString(shownMonth.get(Calendar.MONTH)) + " " + shownMonth.get(Calendar.YEAR));
        weekDays.removeAllViews();
        DaySet daySet = new DaySet(getContext());
        // Passes 1..7 to DaySet. The grid below starts its weeks on Calendar.SUNDAY, which is 1.
        for (int i = 1; i <= 7; i++) {
            String name = daySet.getDayString(i);
            weekDays.addView(cell(shortWeekDays && name.length() > 3 ? name.substring(0, 3) : name));
        }
        grid.removeAllViews();
        // The number of blank cells before day 1. A month starting on a Wednesday gives 4 - 1 = 3.
        int offset = shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        // Makes one cell per blank and per day, starting a new row every 7 cells. A 30-day month
        // starting on a Saturday needs 6 + 30 = 36 cells, so 6 rows.
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            if (i < offset) {
                row.addView(cell(""));
                continue;
            }
            final int dayOfMonth = i - offset + 1;
            Integer count = marks.get(dayOfMonth);
            // A marked day shows its number and count on two lines separated by a newline, which
            // the tests split on.
            TextView cell = cell(count == null ? String.valueOf(dayOfMonth) : dayOfMonth + "\n" + count);
            if (count != null) {
                cell.setBackgroundColor(Color.rgb(248, 187, 208));
            }
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDayClick(day(dayOfMonth));
                }
            });
            cell.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onDayLongClick(day(dayOfMonth));
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
            row.addView(cell);
        }
    }

    private Calendar day(int dayOfMonth) {
        // Returns a clone, so listeners cannot change shownMonth. The clone keeps the time of day
        // from when the view was built.
        Calendar day = (Calendar) shownMonth.clone();
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return day;
    }

    private void moveMonth(int months) {
        shownMonth.add(Calendar.MONTH, months);
        marks.clear();
        updateView();
        // The listener runs after the redraw, so any marks it sets through markEventList show on
        // the new month.
        if (listener != null) {
            if (months > 0) {
                listener.onRightButtonClick();
            } else {
                listener.onLeftButtonClick();
            }
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.BLACK);
        cell.setPadding(0, 12, 0, 12);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    public interface RobotoCalendarListener {
        void onDayClick(Calendar daySelectedCalendar);

        void onDayLongClick(Calendar daySelectedCalendar);

        void onRightButtonClick();

        void onLeftButtonClick();
    }
}
