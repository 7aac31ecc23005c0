package com.telmenix.bigfish.staple.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class SettingInfoActivity_ViewBinding extends SuperActivity_ViewBinding {
  private SettingInfoActivity target;

  public SettingInfoActivity_ViewBinding(SettingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingInfoActivity_ViewBinding(SettingInfoActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    target.llQuit = Utils.findRequiredViewAsType(source, R.id.ll_quit, "field 'llQuit'", LinearLayout.class);
    target.llLogoff = Utils.findRequiredViewAsType(source, R.id.ll_logoff, "field 'llLogoff'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHead = null;
    target.iv = null;
    target.tvName = null;
    target.llName = null;
    target.tvTel = null;
    target.ivSecond = null;
    target.llAboutUs = null;
    target.tvVersion = null;
    target.llVersion = null;
    target.llQuit = null;
    target.llLogoff = null;

    super.unbind();
  }
}
