/*
 * Stores the gallery list and toolbar from a root view on a GalleryFragment, and nulls both on
 * unbind so the fragment stops holding the old view tree. Both lookups are optional, so either
 * field may be null if its id is absent.
 */
package com.alralix.alralix.fragments.addItem.galleryFragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.alralix.R;

public final class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    target.rv = Utils.findOptionalViewAsType(source, R.id.rvGallery, "field 'rv'", RecyclerView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.toolbar = null;
  }
}
