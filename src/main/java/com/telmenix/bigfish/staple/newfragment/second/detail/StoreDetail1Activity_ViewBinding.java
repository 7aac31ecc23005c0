/*
 * Binds an ImageView and five TextViews of the store detail layout to the activity's fields, and
 * nulls them all in unbind. The base binding runs before these lookups and is released after them.
 */
package com.telmenix.bigfish.staple.newfragment.second.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class StoreDetail1Activity_ViewBinding extends SuperActivity_ViewBinding {
  private StoreDetail1Activity target;

  public StoreDetail1Activity_ViewBinding(StoreDetail1Activity target) {
    // Searches from the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public StoreDetail1Activity_ViewBinding(StoreDetail1Activity target, View source) {
    super(target, source);
    this.target = target;

    // Every id is required. The first missing or mistyped view throws IllegalStateException naming
    // its field, and the later fields stay unset.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreDetail1Activity target = this.target;
    // Once unbound, a further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvLocal = null;
    target.tvPhone = null;

    // Base views are released after this class's six fields.
    super.unbind();
  }
}
