/*
 * Binds the calendar view and toolbar of a VerticleCalendarActivity to its fields and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one takes any root view. unbind may run only once: it drops the target, so a second
 * call throws.
 */
package com.alralix.alralix.activity.bigCalendar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.alralix.R;
import com.sylara.RobotoCalendarView;

public final class VerticleCalendarActivity_ViewBinding implements Unbinder {
  private VerticleCalendarActivity target;

  public VerticleCalendarActivity_ViewBinding(VerticleCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerticleCalendarActivity_ViewBinding(VerticleCalendarActivity target, View source) {
    this.target = target;

    // Optional lookups: if the layout has no view with this id, the field is left null rather than
    // binding failing.
    target.calendarView = Utils.findOptionalViewAsType(source, R.id.robotoCalendarPicker, "field 'calendarView'", RobotoCalendarView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.big_calendar_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    VerticleCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.toolbar = null;
  }
}
