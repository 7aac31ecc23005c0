/*
 * Binds a RecyclerView and a SmartRefreshLayout from the activity's layout to its fields, and
 * clears both in unbind.
 */
package com.telmenix.bigfish.staple.mine;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class ContributionDetailActivity_ViewBinding extends SuperActivity_ViewBinding {
  private ContributionDetailActivity target;

  public ContributionDetailActivity_ViewBinding(ContributionDetailActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContributionDetailActivity_ViewBinding(ContributionDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Throws IllegalStateException naming 'refreshLayout' if the view is missing or is not a
    // SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ContributionDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
