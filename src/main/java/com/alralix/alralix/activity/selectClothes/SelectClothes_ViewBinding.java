/*
 * Assigns the tab bar, list and toolbar of a SelectClothes screen from a root view, which defaults
 * to the window's decor view, and nulls them again on unbind. All three lookups are optional, so a
 * missing id leaves its field null. A second unbind throws because the target has already been
 * cleared.
 */
package com.alralix.alralix.activity.selectClothes;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alralix.alralix.R;

public final class SelectClothes_ViewBinding implements Unbinder {
  private SelectClothes target;

  public SelectClothes_ViewBinding(SelectClothes target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectClothes_ViewBinding(SelectClothes target, View source) {
    this.target = target;

    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabsCl, "field 'tabLayout'", TabLayout.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rvCl, "field 'rv'", RecyclerView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbarSelectClothes, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SelectClothes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rv = null;
    target.toolbar = null;
  }
}
