/*
 * Binds the add/edit baggage screen: a view flipper, name field, list, date controls and two plus
 * buttons, and wires their clicks. When present, either plus button calls clickSelectClothes, and
 * the date row calls clickDate. Only the date row is required. The plus buttons are looked up
 * without that check, so their listeners and stored views exist only when the layout has them.
 * unbind mirrors this by null-checking the two plus-button views but not the date row.
 */
package com.alralix.alralix.activity.addEditBaggage;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.alralix.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class AddEditBaggageActivity_ViewBinding implements Unbinder {
  private AddEditBaggageActivity target;

  /**
   * Each stored button view is non-null only if its listener was attached, and unbind relies on
   * that.
   */
  private View viewBtnClothes;

  private View viewImgPlus;

  private View viewLlDate;

  public AddEditBaggageActivity_ViewBinding(AddEditBaggageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEditBaggageActivity_ViewBinding(final AddEditBaggageActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookup with no type check; the field is null if incPage2 is absent from this layout.
    target.viewSelectClothes = source.findViewById(R.id.incPage2);
    target.vf = Utils.findOptionalViewAsType(source, R.id.addEditVf, "field 'vf'", ViewFlipper.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbarAddEditBaggage, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findOptionalViewAsType(source, R.id.addEditBaggageName, "field 'etName'", EditText.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.addEditBaggageRv, "field 'rv'", RecyclerView.class);
    // Looked up without the required check. A layout lacking this id leaves imgPlusMini null and
    // skips the listener instead of throwing.
    view = source.findViewById(R.id.addEditBaggageBtnClothes);
    target.imgPlusMini = Utils.castView(view, R.id.addEditBaggageBtnClothes, "field 'imgPlusMini'", ImageView.class);
    if (view != null) {
      viewBtnClothes = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickSelectClothes();
        }
      });
    }
    // A second entry point to the same clothes selection. With both buttons present, a click on
    // either one calls clickSelectClothes.
    view = source.findViewById(R.id.img_plus_add_baggage);
    target.imgPlus = Utils.castView(view, R.id.img_plus_add_baggage, "field 'imgPlus'", ImageView.class);
    if (view != null) {
      viewImgPlus = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickSelectClothes();
        }
      });
    }
    target.tvDate = Utils.findOptionalViewAsType(source, R.id.addEditBaggageTvDate, "field 'tvDate'", TextView.class);
    target.elDate = Utils.findOptionalViewAsType(source, R.id.addEditBaggageEl1, "field 'elDate'", ExpandableLayout.class);
    target.dpDate = Utils.findOptionalViewAsType(source, R.id.addEditBaggageDp, "field 'dpDate'", DatePicker.class);
    // Unlike the plus buttons, the date row must exist. That means viewLlDate is always set once
    // construction finishes, and unbind detaches it without a null check.
    view = Utils.findRequiredView(source, R.id.addEditBaggageLlDate, "method 'clickDate'");
    viewLlDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
  }

  @Override
  public void unbind() {
    AddEditBaggageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSelectClothes = null;
    target.vf = null;
    target.toolbar = null;
    target.etName = null;
    target.rv = null;
    target.imgPlusMini = null;
    target.imgPlus = null;
    target.tvDate = null;
    target.elDate = null;
    target.dpDate = null;

    // This guard matches the constructor, which stores the view only when it was found.
    if (viewBtnClothes != null) {
      viewBtnClothes.setOnClickListener(null);
      viewBtnClothes = null;
    }
    if (viewImgPlus != null) {
      viewImgPlus.setOnClickListener(null);
      viewImgPlus = null;
    }
    viewLlDate.setOnClickListener(null);
    viewLlDate = null;
  }
}
