/*
 * Connects a CameraFragment to its layout by storing the camera preview, shutter, flash and
 * toolbar views on the fragment and routing clicks on the shutter, flash and facing buttons to
 * clickTakePhoto, clickFlash and clickFacing. The constructor needs the inflated view tree, and
 * unbind may run only once, when that tree is torn down. The three clickable views are also kept
 * here so unbind can detach their listeners.
 */
package com.alralix.alralix.fragments.addItem;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cameramodule.CameraView;
import com.alralix.alralix.R;

public final class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment's takePhoto field points at the same
   * view.
   */
  private View takePhotoView;

  private View flashView;

  private View facingView;

  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    target.mCameraView = Utils.findOptionalViewAsType(source, R.id.cameraMain, "field 'mCameraView'", CameraView.class);
    View view;
    // Required lookup: if the layout lacks this id, binding throws instead of leaving the button
    // null, because a click handler needs a real view.
    view = Utils.findRequiredView(source, R.id.btnTakePhoto, "method 'clickTakePhoto'");
    target.takePhoto = Utils.castView(view, R.id.btnTakePhoto, "field 'takePhoto'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.flashCamera, "method 'clickFlash'");
    target.flash = Utils.castView(view, R.id.flashCamera, "field 'flash'", ImageView.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFlash();
      }
    });
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // No fragment field is set for the facing button; only its click is wired.
    view = Utils.findRequiredView(source, R.id.facingCamera, "method 'clickFacing'");
    facingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFacing();
      }
    });
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.takePhoto = null;
    target.flash = null;
    target.toolbar = null;

    // Listeners are cleared before the references go, so a view that outlives the fragment no
    // longer calls back into it.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    facingView.setOnClickListener(null);
    facingView = null;
  }
}
