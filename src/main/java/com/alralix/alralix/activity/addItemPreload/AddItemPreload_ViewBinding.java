/*
 * Binds AddItemPreload's pager, tab strip and banner view from a root view, which defaults to the
 * window's decor view. Each lookup leaves its field null when the id is absent, and unbind clears
 * all three and throws if it is called again.
 */
package com.alralix.alralix.activity.addItemPreload;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.alralix.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class AddItemPreload_ViewBinding implements Unbinder {
  private AddItemPreload target;

  public AddItemPreload_ViewBinding(AddItemPreload target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddItemPreload_ViewBinding(AddItemPreload target, View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vpAddItem, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabAddItem, "field 'tabLayout'", SmartTabLayout.class);
    // Plain lookup without the helper's field-named error message; bannerView is null if
    // adip_banner_view is absent.
    target.bannerView = source.findViewById(R.id.adip_banner_view);
  }

  @Override
  public void unbind() {
    AddItemPreload target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.bannerView = null;
  }
}
