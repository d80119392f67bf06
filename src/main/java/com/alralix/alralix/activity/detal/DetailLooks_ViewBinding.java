/*
 * Connects a DetailLooks screen's views to its fields and routes taps on the category row to
 * clickCategory and taps on the add-clothes image to clickAddClothes. The constructor looks up
 * each view under a root, either the given one or the window's decor view. It keeps the two
 * clickable views in fields so unbind can detach their listeners. unbind nulls every bound field
 * and listener, and it throws if the binding was already cleared.
 */
package com.alralix.alralix.activity.detal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.alralix.R;

public final class DetailLooks_ViewBinding implements Unbinder {
  private DetailLooks target;

  /**
   * Held only so unbind can remove this row's click listener later.
   */
  private View viewCategoriesLl;

  private View viewImgPlusAddLook;

  public DetailLooks_ViewBinding(DetailLooks target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailLooks_ViewBinding(final DetailLooks target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.add_look_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.add_look_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mCategoryTitle = Utils.findOptionalViewAsType(source, R.id.add_look_category_title, "field 'mCategoryTitle'", TextView.class);
    target.mLookPhoto = Utils.findOptionalViewAsType(source, R.id.look_photo, "field 'mLookPhoto'", ImageView.class);
    // Required lookup: a click method depends on this view, so a layout without this id makes
    // binding fail instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.add_look_category_ll, "method 'clickCategory'");
    target.mCategoriesLl = Utils.castView(view, R.id.add_look_category_ll, "field 'mCategoriesLl'", LinearLayout.class);
    viewCategoriesLl = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a fast
    // double tap reaches clickCategory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCategory();
      }
    });
    target.mDescriptionEt = Utils.findOptionalViewAsType(source, R.id.add_look_description, "field 'mDescriptionEt'", EditText.class);
    target.addClothesCount = Utils.findOptionalViewAsType(source, R.id.add_clothes_count, "field 'addClothesCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_plus_add_look, "method 'clickAddClothes'");
    viewImgPlusAddLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddClothes();
      }
    });
  }

  @Override
  public void unbind() {
    DetailLooks target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.mCategoryTitle = null;
    target.mLookPhoto = null;
    target.mCategoriesLl = null;
    target.mDescriptionEt = null;
    target.addClothesCount = null;

    // The anonymous listeners capture the final target, so removing them stops the views from
    // keeping the activity reachable after unbind.
    viewCategoriesLl.setOnClickListener(null);
    viewCategoriesLl = null;
    viewImgPlusAddLook.setOnClickListener(null);
    viewImgPlusAddLook = null;
  }
}
