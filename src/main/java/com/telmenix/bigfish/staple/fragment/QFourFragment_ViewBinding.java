/*
 * Connects 26 views of the fragment's layout to its fields by id when constructed, and nulls all
 * 26 in unbind. No listeners are attached, so the only state this object keeps is the target
 * reference. unbind may run only once: the first call drops the target, and any later call throws
 * IllegalStateException.
 */
package com.telmenix.bigfish.staple.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.youth.banner.Banner;

public class QFourFragment_ViewBinding implements Unbinder {
  private QFourFragment target;

  public QFourFragment_ViewBinding(QFourFragment target, View source) {
    // Kept so that unbind can reach the fields later; it is null once unbind has run.
    this.target = target;

    // Each lookup throws if the id is missing from source or if the view's class differs from the
    // one given, so every one of these ids must exist in the inflated layout with a matching type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // Field and id names differ in underscores, as with tv1 and tv_1, so renaming either side also
    // means changing it here.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.llCheck1 = Utils.findRequiredViewAsType(source, R.id.ll_check_1, "field 'llCheck1'", LinearLayout.class);
    target.tvOrderAll = Utils.findRequiredViewAsType(source, R.id.tv_order_all, "field 'tvOrderAll'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rvFirst = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rvFirst'", RecyclerView.class);
    target.llEquity = Utils.findRequiredViewAsType(source, R.id.ll_equity, "field 'llEquity'", LinearLayout.class);
    target.rvEquity = Utils.findRequiredViewAsType(source, R.id.rv_equity, "field 'rvEquity'", RecyclerView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.llTodayMoney = Utils.findRequiredViewAsType(source, R.id.ll_today_money, "field 'llTodayMoney'", LinearLayout.class);
    target.tvVipTop = Utils.findRequiredViewAsType(source, R.id.tv_vip_top, "field 'tvVipTop'", TextView.class);
    target.tvVipBtn = Utils.findRequiredViewAsType(source, R.id.tv_vip_btn, "field 'tvVipBtn'", TextView.class);
    target.llLog = Utils.findRequiredViewAsType(source, R.id.ll_log, "field 'llLog'", LinearLayout.class);
    target.rvRead = Utils.findRequiredViewAsType(source, R.id.rv_read, "field 'rvRead'", RecyclerView.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QFourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This must happen before the fields are cleared, because the check above relies on it to
    // reject a second call.
    this.target = null;

    // After this, the fragment's fields are null, so code that touches them once the view is gone
    // gets a NullPointerException.
    target.rv = null;
    target.banner = null;
    target.iv = null;
    target.tv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ivBg = null;
    target.ivVip = null;
    target.llSetting = null;
    target.llCheck1 = null;
    target.tvOrderAll = null;
    target.llOrder = null;
    target.rl = null;
    target.rvFirst = null;
    target.llEquity = null;
    target.rvEquity = null;
    target.rvMenu = null;
    target.tvTodayMoney = null;
    target.llTodayMoney = null;
    target.tvVipTop = null;
    target.tvVipBtn = null;
    target.llLog = null;
    target.rvRead = null;
    target.llTeacher = null;
    target.rvImg = null;
    target.llBanner = null;
  }
}
