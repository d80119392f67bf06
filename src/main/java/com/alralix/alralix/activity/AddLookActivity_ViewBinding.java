/*
 * Wires the views of an AddLookActivity layout into the activity's fields, sends clicks on the
 * add-clothes button to clickButtonAdd, and undoes all of it in unbind. The constructor looks up
 * each view under one root view. Ten fields are optional and stay null when their id is absent,
 * while the add button is required and its absence throws. The button view is kept so that unbind
 * can detach its listener after the fields are cleared.
 */
package com.alralix.alralix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.alralix.R;
import com.solveren.story.StoryView;

public final class AddLookActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private AddLookActivity target;

  private View viewButtonAddClothes;

  /**
   * Uses the window's decor view as the root, so it must run after the activity has set its
   * content view. Otherwise every optional field comes out null and the required button lookup
   * throws.
   */
  public AddLookActivity_ViewBinding(AddLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLookActivity_ViewBinding(final AddLookActivity target, View source) {
    this.target = target;

    View view;
    target.addPhotoTextView = Utils.findOptionalViewAsType(source, R.id.textLooksPhoto, "field 'addPhotoTextView'", TextView.class);
    target.addLookPhotoImage = Utils.findOptionalViewAsType(source, R.id.add_looks_photo, "field 'addLookPhotoImage'", ImageView.class);
    target.buttonEditClothes = Utils.findOptionalViewAsType(source, R.id.button_edit_clothes, "field 'buttonEditClothes'", ImageView.class);
    target.lookPhoto = Utils.findOptionalViewAsType(source, R.id.look_photo, "field 'lookPhoto'", ImageView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.add_look_toolbar, "field 'toolbar'", Toolbar.class);
    target.storyView = Utils.findOptionalViewAsType(source, R.id.story_view, "field 'storyView'", StoryView.class);
    target.clothesRecyclerview = Utils.findOptionalViewAsType(source, R.id.clothes_recyclerview, "field 'clothesRecyclerview'", RecyclerView.class);
    target.addClothesRecyclerview = Utils.findOptionalViewAsType(source, R.id.add_clothes_recyclerview, "field 'addClothesRecyclerview'", RecyclerView.class);
    target.emptyPlaceHolder = Utils.findOptionalViewAsType(source, R.id.empty_clothes_placeholder, "field 'emptyPlaceHolder'", LinearLayout.class);
    target.emptyClothes = Utils.findOptionalViewAsType(source, R.id.empty_clothes, "field 'emptyClothes'", LinearLayout.class);
    // Required lookup: a layout without button_add_clothes fails here with an exception naming
    // clickButtonAdd, instead of leaving a silent null.
    view = Utils.findRequiredView(source, R.id.button_add_clothes, "method 'clickButtonAdd'");
    viewButtonAddClothes = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap calls clickButtonAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtonAdd();
      }
    });
  }

  @Override
  public void unbind() {
    AddLookActivity target = this.target;
    // Calling unbind twice throws here rather than clearing fields on an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPhotoTextView = null;
    target.addLookPhotoImage = null;
    target.buttonEditClothes = null;
    target.lookPhoto = null;
    target.toolbar = null;
    target.storyView = null;
    target.clothesRecyclerview = null;
    target.addClothesRecyclerview = null;
    target.emptyPlaceHolder = null;
    target.emptyClothes = null;

    // Removing the listener drops the view's reference to the anonymous listener, which in turn
    // holds the activity.
    viewButtonAddClothes.setOnClickListener(null);
    viewButtonAddClothes = null;
  }
}
