/*
 * Binds a RecyclerView, a SmartRefreshLayout and a RelativeLayout to the activity's fields, and
 * clears them on unbind, after which the binding no longer refers to the activity.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class HMedicalDetailActivity_ViewBinding extends SuperActivity_ViewBinding {
  private HMedicalDetailActivity target;

  public HMedicalDetailActivity_ViewBinding(HMedicalDetailActivity target) {
    // Looks up from the decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public HMedicalDetailActivity_ViewBinding(HMedicalDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The view at R.id.refresh_layout must be a SmartRefreshLayout or a subclass of it, otherwise
    // IllegalStateException is thrown.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HMedicalDetailActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
    target.rlLayout = null;

    super.unbind();
  }
}
