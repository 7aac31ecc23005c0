/*
 * Butter Knife binding for CompressVideoDialog: the constructor looks up the required progress
 * text view in the source view and stores it on the target, and unbind clears it.
 */
package com.telmenix.bigfish.staple.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmenix.bigfish.R;

public class CompressVideoDialog_ViewBinding implements Unbinder {
  private CompressVideoDialog target;

  public CompressVideoDialog_ViewBinding(CompressVideoDialog target, View source) {
    this.target = target;

    target.tvProgressText = Utils.findRequiredViewAsType(source, R.id.tv_local_progress, "field 'tvProgressText'", TextView.class);
  }

  @Override
  public void unbind() {
    CompressVideoDialog target = this.target;
    // A second unbind throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgressText = null;
  }
}
