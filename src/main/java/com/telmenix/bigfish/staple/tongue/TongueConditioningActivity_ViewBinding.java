package com.telmenix.bigfish.staple.tongue;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class TongueConditioningActivity_ViewBinding extends SuperActivity_ViewBinding {
  private TongueConditioningActivity target;

  public TongueConditioningActivity_ViewBinding(TongueConditioningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TongueConditioningActivity_ViewBinding(TongueConditioningActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv2'", RecyclerView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv3'", RecyclerView.class);
    target.rv31 = Utils.findRequiredViewAsType(source, R.id.rv_31, "field 'rv31'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TongueConditioningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.ll1 = null;
    target.rv = null;
    target.ll2 = null;
    target.rv2 = null;
    target.ll3 = null;
    target.rv3 = null;
    target.rv31 = null;

    super.unbind();
  }
}
