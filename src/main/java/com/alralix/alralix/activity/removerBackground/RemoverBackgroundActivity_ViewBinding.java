/*
 * Connects a RemoverBackgroundActivity's layout views to its fields and sends taps on the save and
 * cancel buttons to clickSave and clickCancel. Both buttons are required views, and the others are
 * optional lookups that may be left null. unbind nulls the fields, detaches both listeners and
 * throws if the binding was already cleared.
 */
package com.alralix.alralix.activity.removerBackground;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.alralix.R;

public final class RemoverBackgroundActivity_ViewBinding implements Unbinder {
  private RemoverBackgroundActivity target;

  private View viewBtnSave;

  private View viewBtnCancel;

  public RemoverBackgroundActivity_ViewBinding(RemoverBackgroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoverBackgroundActivity_ViewBinding(final RemoverBackgroundActivity target, View source) {
    this.target = target;

    View view;
    target.rlMain = Utils.findOptionalViewAsType(source, R.id.contentMain, "field 'rlMain'", RelativeLayout.class);
    target.llSv = Utils.findOptionalViewAsType(source, R.id.contentSV, "field 'llSv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save_photo, "method 'clickSave'");
    // The same view is both the click source and the btnSave field; castView fails if it is not an
    // ImageView.
    target.btnSave = Utils.castView(view, R.id.btn_save_photo, "field 'btnSave'", ImageView.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    // Plain findViewById skips the type check the other lookups make; the result goes straight
    // into the field and is null if the id is absent.
    target.mBannerView = source.findViewById(R.id.rb_banner_view);
    view = Utils.findRequiredView(source, R.id.btn_cancel_photo, "method 'clickCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    RemoverBackgroundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.llSv = null;
    target.btnSave = null;
    target.mBannerView = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
