/*
 * Binds a CalendarFragment to its layout by storing the date timeline, three lists, two boxes and
 * two add buttons on the fragment, and by sending clicks on the two buttons to clickAddLooks and
 * clickAddLooksEmpty. Only the two buttons are required lookups; every other field stays null if
 * its id is absent. unbind nulls all eight fields, detaches both listeners, and may be called only
 * once.
 */
package com.alralix.alralix.fragments.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horizontlecalendar.DatePickerTimeline;
import com.alralix.alralix.R;

public final class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  private View plusMainView;

  private View emptyMcView;

  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    target.timeline = Utils.findOptionalViewAsType(source, R.id.timeLine, "field 'timeline'", DatePickerTimeline.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rvCalendarMain, "field 'rv'", RecyclerView.class);
    target.rvEvent = Utils.findOptionalViewAsType(source, R.id.rvCalendarEvents, "field 'rvEvent'", RecyclerView.class);
    View view;
    // The same view is stored as plusMain and also gets the listener; the description names the
    // method because the click binding is what makes this view mandatory.
    view = Utils.findRequiredView(source, R.id.addLooks1, "method 'clickAddLooks'");
    target.plusMain = Utils.castView(view, R.id.addLooks1, "field 'plusMain'", ImageView.class);
    plusMainView = view;
    // The debouncing listener drops rapid repeat taps before they reach clickAddLooks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddLooks();
      }
    });
    target.eventBox = Utils.findOptionalViewAsType(source, R.id.calendarEventsBox, "field 'eventBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.emptyMC, "method 'clickAddLooksEmpty'");
    target.emptyMc = Utils.castView(view, R.id.emptyMC, "field 'emptyMc'", ImageView.class);
    emptyMcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddLooksEmpty();
      }
    });
    target.baggageBox = Utils.findOptionalViewAsType(source, R.id.calendarBaggageBox, "field 'baggageBox'", LinearLayout.class);
    target.rvBaggage = Utils.findOptionalViewAsType(source, R.id.rvCalendarBaggage, "field 'rvBaggage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeline = null;
    target.rv = null;
    target.rvEvent = null;
    target.plusMain = null;
    target.eventBox = null;
    target.emptyMc = null;
    target.baggageBox = null;
    target.rvBaggage = null;

    // Both views were non-null when bound, because required lookups throw otherwise, so clearing
    // their listeners cannot hit null here.
    plusMainView.setOnClickListener(null);
    plusMainView = null;
    emptyMcView.setOnClickListener(null);
    emptyMcView = null;
  }
}
