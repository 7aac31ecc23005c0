/*
 * Binds a LinearLayout, an ImageView and eight TextViews of the store detail layout to fields of
 * the activity, and nulls all ten in unbind. The layout must be set before binding, and each
 * binding instance can be unbound only once.
 */
package com.telmenix.bigfish.staple.newfragment.second.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class StoreDetail2Activity_ViewBinding extends SuperActivity_ViewBinding {
  private StoreDetail2Activity target;

  public StoreDetail2Activity_ViewBinding(StoreDetail2Activity target) {
    // Uses the window decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public StoreDetail2Activity_ViewBinding(StoreDetail2Activity target, View source) {
    // The base binding binds its own views before the ten below.
    super(target, source);
    this.target = target;

    // A missing view, or one that is not a LinearLayout, throws IllegalStateException naming
    // 'llBack'; the other lookups follow the same rule for their own types.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvCityShort = Utils.findRequiredViewAsType(source, R.id.tv_city_short, "field 'tvCityShort'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreDetail2Activity target = this.target;
    // Clearing target before the fields makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.iv = null;
    target.tv = null;
    target.tvCityShort = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;

    // Base fields are cleared after these ten.
    super.unbind();
  }
}
