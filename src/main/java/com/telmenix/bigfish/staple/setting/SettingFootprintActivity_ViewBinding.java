package com.telmenix.bigfish.staple.setting;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class SettingFootprintActivity_ViewBinding extends SuperActivity_ViewBinding {
  private SettingFootprintActivity target;

  public SettingFootprintActivity_ViewBinding(SettingFootprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingFootprintActivity_ViewBinding(SettingFootprintActivity target, View source) {
    super(target, source);
    this.target = target;

    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingFootprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoData = null;
    target.rv = null;

    super.unbind();
  }
}
