// Stand-in for the horizontal date picker library (com.horizontlecalendar), which no registry
// serves: a month title above a strip of the month's days, each showing its date and a label.
package com.horizontlecalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerTimeline extends LinearLayout {
    private final TextView monthView;
    private final HorizontalScrollView scroll;
    private final LinearLayout strip;
    private final Calendar selected = Calendar.getInstance();
    private DateLabelAdapter labelAdapter;
    private OnDateSelectedListener listener;
    private boolean hasSelection;

    public DatePickerTimeline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthView = new TextView(context);
        monthView.setGravity(Gravity.CENTER);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scroll = new HorizontalScrollView(context);
        strip = new LinearLayout(context);
        scroll.addView(strip);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getMonthView() {
        return monthView;
    }

    public void setDateLabelAdapter(DateLabelAdapter adapter) {
        labelAdapter = adapter;
        if (hasSelection) {
            showMonth();
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** The day may run past the month's end; Calendar carries it into the next month. */
    public void setSelectedDate(int year, int month, int day) {
        Calendar day1 = Calendar.getInstance();
        day1.clear();
        day1.set(year, month, day);
        select(day1);
    }

    private void select(Calendar day) {
        boolean changed = !hasSelection || !sameDay(day, selected);
        selected.setTimeInMillis(day.getTimeInMillis());
        hasSelection = true;
        showMonth();
        if (changed && listener != null) {
            listener.onDateSelected(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                    selected.get(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    /** Rebuilds the strip for the selected day's month, labelling each day anew. */
    private void showMonth() {
        monthView.setText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(selected.getTime()));
        strip.removeAllViews();
        Calendar day = (Calendar) selected.clone();
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < days; i++) {
            day.set(Calendar.DAY_OF_MONTH, i + 1);
            final Calendar cellDay = (Calendar) day.clone();
            TextView cell = new TextView(getContext());
            CharSequence label = labelAdapter != null ? labelAdapter.getLabel(cellDay, i) : "";
            cell.setText((i + 1) + "\n" + label);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(24, 12, 24, 12);
            cell.setOnClickListener(v -> select(cellDay));
            strip.addView(cell);
        }
        markSelection();
    }

    private void markSelection() {
        int index = selected.get(Calendar.DAY_OF_MONTH) - 1;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView cell = (TextView) strip.getChildAt(i);
            cell.setBackgroundColor(i == index ? Color.rgb(233, 30, 99) : Color.TRANSPARENT);
            cell.setTextColor(i == index ? Color.WHITE : Color.BLACK);
        }
        final TextView cell = (TextView) strip.getChildAt(index);
        if (cell != null) {
            scroll.post(() -> scroll.smoothScrollTo(cell.getLeft(), 0));
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public interface DateLabelAdapter {
        CharSequence getLabel(Calendar day, int index);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, int index);
    }
}
