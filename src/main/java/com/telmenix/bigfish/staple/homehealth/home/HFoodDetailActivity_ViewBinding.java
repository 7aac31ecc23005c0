/*
 * Binds thirteen views of the detail screen (four RecyclerViews, four LinearLayouts, four
 * TextViews and an ImageView) from the layout to fields of the activity, and releases all of them
 * in unbind. Binding must happen after the content view is set, and each binding instance supports
 * only one unbind.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class HFoodDetailActivity_ViewBinding extends SuperActivity_ViewBinding {
  private HFoodDetailActivity target;

  public HFoodDetailActivity_ViewBinding(HFoodDetailActivity target) {
    // Searches from the decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  public HFoodDetailActivity_ViewBinding(HFoodDetailActivity target, View source) {
    // The base binding binds its own views first, and a failure there stops the lookups below.
    super(target, source);
    this.target = target;

    // Every id here is required. A missing view, or one of another class, throws
    // IllegalStateException naming its field, and the fields after the failing one stay unset.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv3'", RecyclerView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HFoodDetailActivity target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.tvState = null;
    target.ll = null;
    target.tv = null;
    target.tv1 = null;
    target.iv = null;
    target.ll2 = null;
    target.ll3 = null;
    target.tv2 = null;
    target.llNoData = null;

    // Base views are released after these thirteen fields.
    super.unbind();
  }
}
