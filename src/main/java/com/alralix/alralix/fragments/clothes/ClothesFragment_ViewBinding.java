/*
 * Finds the story view, the clothes list, the add list and the empty placeholder in a root view
 * and stores them on a ClothesFragment; unbind nulls the same four fields. Every lookup is
 * optional, so a missing id yields a null field instead of an error.
 */
package com.alralix.alralix.fragments.clothes;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.alralix.R;
import com.solveren.story.StoryView;

public final class ClothesFragment_ViewBinding implements Unbinder {
  private ClothesFragment target;

  public ClothesFragment_ViewBinding(ClothesFragment target, View source) {
    this.target = target;

    target.storyView = Utils.findOptionalViewAsType(source, R.id.story_view, "field 'storyView'", StoryView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.clothes_fragment_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.addRecyclerView = Utils.findOptionalViewAsType(source, R.id.add_clothes_recyclerview, "field 'addRecyclerView'", RecyclerView.class);
    target.emptyPlaceHolder = Utils.findOptionalViewAsType(source, R.id.empty_clothes_placeholder, "field 'emptyPlaceHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClothesFragment target = this.target;
    // The target is cleared before the fields, so this guard makes any later unbind call throw
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storyView = null;
    target.recyclerView = null;
    target.addRecyclerView = null;
    target.emptyPlaceHolder = null;
  }
}
