/*
 * Points BaggageFragment's rv at the layout's rvBaggage list when bound, and clears it on unbind.
 * unbind nulls target first, so calling it a second time throws IllegalStateException.
 */
package com.alralix.alralix.fragments.baggage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.alralix.R;

/**
 * Connects BaggageFragment's list. It is optional and stays null if the layout lacks it.
 */
public final class BaggageFragment_ViewBinding implements Unbinder {
  private BaggageFragment target;

  public BaggageFragment_ViewBinding(BaggageFragment target, View source) {
    this.target = target;

    target.rv = Utils.findOptionalViewAsType(source, R.id.rvBaggage, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaggageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
