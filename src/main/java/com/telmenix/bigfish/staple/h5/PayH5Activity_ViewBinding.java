/*
 * Binds the pay H5 screen's web view, progress bar, error and normal containers and rules text to
 * the activity's fields, on top of the views SuperActivity_ViewBinding binds. Setup and teardown
 * mirror each other: super binds first, and unbind clears this class's fields before calling
 * super.unbind.
 */
package com.telmenix.bigfish.staple.h5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class PayH5Activity_ViewBinding extends SuperActivity_ViewBinding {
  private PayH5Activity target;

  public PayH5Activity_ViewBinding(PayH5Activity target) {
    // Searches the whole window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayH5Activity_ViewBinding(PayH5Activity target, View source) {
    super(target, source);
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field.
    target.mBdwebview = Utils.findRequiredViewAsType(source, R.id.mbd, "field 'mBdwebview'", BridgeWebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.tvPlatformRules = Utils.findRequiredViewAsType(source, R.id.tv_platform_rules, "field 'tvPlatformRules'", TextView.class);
  }

  @Override
  public void unbind() {
    PayH5Activity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBdwebview = null;
    target.pb = null;
    target.llError = null;
    target.llNormal = null;
    target.tvPlatformRules = null;

    super.unbind();
  }
}
