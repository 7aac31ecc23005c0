/*
 * Butter Knife binding for GalleryCameraDialog that finds the required gallery, camera and video
 * layouts in the source view and assigns them to the target's fields; unbind nulls all three and
 * the binding's own target reference.
 */
package com.telmenix.bigfish.staple.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmenix.bigfish.R;

public class GalleryCameraDialog_ViewBinding implements Unbinder {
  private GalleryCameraDialog target;

  public GalleryCameraDialog_ViewBinding(GalleryCameraDialog target, View source) {
    this.target = target;

    target.llGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'llGallery'", LinearLayout.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GalleryCameraDialog target = this.target;
    // Calling unbind twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGallery = null;
    target.llCamera = null;
    target.llVideo = null;
  }
}
