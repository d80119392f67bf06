/*
 * Assigns the list, toolbar and placeholder layout of a SelectLookActivity from a root view, which
 * defaults to the window's decor view, and nulls them on unbind. Each lookup is optional, so an
 * absent id leaves that field null without an error.
 */
package com.alralix.alralix.activity.selectLooks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.alralix.R;

public final class SelectLookActivity_ViewBinding implements Unbinder {
  private SelectLookActivity target;

  public SelectLookActivity_ViewBinding(SelectLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLookActivity_ViewBinding(SelectLookActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rvSelectLooks, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbarSelectLooks, "field 'toolbar'", Toolbar.class);
    target.emptyList = Utils.findOptionalViewAsType(source, R.id.empty_look_placeholder, "field 'emptyList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the binding is marked
    // cleared while the remaining lines can still null the views.
    SelectLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.emptyList = null;
  }
}
