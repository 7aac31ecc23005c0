package com.telmenix.bigfish.staple.setting;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class SettingStealActivity_ViewBinding extends SuperActivity_ViewBinding {
  private SettingStealActivity target;

  public SettingStealActivity_ViewBinding(SettingStealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingStealActivity_ViewBinding(SettingStealActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingStealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}
