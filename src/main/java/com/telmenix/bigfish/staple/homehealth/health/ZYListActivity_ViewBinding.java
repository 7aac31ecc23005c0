/*
 * Fills the activity's RecyclerView and NestedScrollView fields from its layout, and clears both
 * on unbind.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.view.View;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class ZYListActivity_ViewBinding extends SuperActivity_ViewBinding {
  private ZYListActivity target;

  public ZYListActivity_ViewBinding(ZYListActivity target) {
    // Uses the decor view as the root, so bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ZYListActivity_ViewBinding(ZYListActivity target, View source) {
    super(target, source);
    this.target = target;

    // Both ids are required; either one missing or of another class throws IllegalStateException.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ZYListActivity target = this.target;
    // A binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.nsv = null;

    super.unbind();
  }
}
