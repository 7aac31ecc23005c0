package com.telmenix.bigfish.staple.tongue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class TongueSExtraActivity_ViewBinding extends SuperActivity_ViewBinding {
  private TongueSExtraActivity target;

  public TongueSExtraActivity_ViewBinding(TongueSExtraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TongueSExtraActivity_ViewBinding(TongueSExtraActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.rlIll = Utils.findRequiredViewAsType(source, R.id.rl_ill, "field 'rlIll'", RelativeLayout.class);
    target.tvIll1 = Utils.findRequiredViewAsType(source, R.id.tv_ill_1, "field 'tvIll1'", TextView.class);
    target.tvIll2 = Utils.findRequiredViewAsType(source, R.id.tv_ill_2, "field 'tvIll2'", TextView.class);
    target.tvIll3 = Utils.findRequiredViewAsType(source, R.id.tv_ill_3, "field 'tvIll3'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvFirst = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rvFirst'", RecyclerView.class);
    target.ivIll = Utils.findRequiredViewAsType(source, R.id.iv_ill, "field 'ivIll'", ImageView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TongueSExtraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tvCheck = null;
    target.iv = null;
    target.tvDes = null;
    target.rlIll = null;
    target.tvIll1 = null;
    target.tvIll2 = null;
    target.tvIll3 = null;
    target.rv = null;
    target.rvFirst = null;
    target.ivIll = null;
    target.rvShare = null;

    super.unbind();
  }
}
