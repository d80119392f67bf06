/*
 * Finds the looks list, the empty placeholder, the add list and the story view inside a root view
 * and stores them on a LooksFragment, then nulls those same fields on unbind. Every lookup is
 * optional, so a layout without one of these ids leaves that field null instead of failing, and
 * the fragment must null-check before use.
 */
package com.alralix.alralix.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.alralix.R;
import com.solveren.story.StoryView;

public final class LooksFragment_ViewBinding implements Unbinder {
  private LooksFragment target;

  public LooksFragment_ViewBinding(LooksFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.clothes_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyPlaceHolder = Utils.findOptionalViewAsType(source, R.id.empty_look_placeholder, "field 'mEmptyPlaceHolder'", RelativeLayout.class);
    target.addRecyclerView = Utils.findOptionalViewAsType(source, R.id.add_clothes_recyclerview, "field 'addRecyclerView'", RecyclerView.class);
    target.storyView = Utils.findOptionalViewAsType(source, R.id.story_view, "field 'storyView'", StoryView.class);
  }

  @Override
  public void unbind() {
    LooksFragment target = this.target;
    // The first unbind drops the target reference, so any second call fails fast here instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mEmptyPlaceHolder = null;
    target.addRecyclerView = null;
    target.storyView = null;
  }
}
