/*
 * Binds the tab layout and list of the AEBASelectClothes screen from a root view that the caller
 * supplies. Both lookups are optional, so either field can be null, and unbind clears them and
 * rejects a second call.
 */
package com.alralix.alralix.activity.addEditBaggage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alralix.alralix.R;

public final class AEBASelectClothes_ViewBinding implements Unbinder {
  private AEBASelectClothes target;

  /**
   * There is no one-argument form here, so the caller must pass the view that contains tabs and
   * rvBaggageSelectClothes.
   */
  public AEBASelectClothes_ViewBinding(AEBASelectClothes target, View source) {
    this.target = target;

    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rvBaggageSelectClothes, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AEBASelectClothes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rv = null;
  }
}
