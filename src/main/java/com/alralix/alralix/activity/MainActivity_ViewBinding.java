/*
 * Binds MainActivity's pager, tab strips, toolbar and image buttons from a root view, and sends
 * clicks on the main floating button to clickFab. Only fabMain is required; every other lookup
 * leaves its field null when the id is missing. unbind clears the fields, detaches the button's
 * listener and may run only once.
 */
package com.alralix.alralix.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.alralix.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so that unbind can still reach the button to remove its listener after target has been
   * cleared.
   */
  private View viewFabMain;

  /**
   * Searches the whole window from its decor view, so it belongs after the content view has been
   * set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.view_pager_main, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findOptionalViewAsType(source, R.id.tab_main, "field 'mTabLayout'", SmartTabLayout.class);
    // One required view both fills target.fab, with its type checked as ImageView, and receives
    // the click listener. A missing fabMain therefore throws before any of the later fields are
    // assigned.
    view = Utils.findRequiredView(source, R.id.fabMain, "method 'clickFab'");
    target.fab = Utils.castView(view, R.id.fabMain, "field 'fab'", ImageView.class);
    viewFabMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFab();
      }
    });
    target.tabClothes = Utils.findOptionalViewAsType(source, R.id.tab_clothes, "field 'tabClothes'", SmartTabLayout.class);
    target.buttonClothes = Utils.findOptionalViewAsType(source, R.id.button_clothes, "field 'buttonClothes'", ImageView.class);
    target.buttonCalendar = Utils.findOptionalViewAsType(source, R.id.button_calendar, "field 'buttonCalendar'", ImageView.class);
    target.buttonPremium = Utils.findOptionalViewAsType(source, R.id.button_premium, "field 'buttonPremium'", ImageView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.fab = null;
    target.tabClothes = null;
    target.buttonClothes = null;
    target.buttonCalendar = null;
    target.buttonPremium = null;
    target.toolbar = null;

    viewFabMain.setOnClickListener(null);
    viewFabMain = null;
  }
}
