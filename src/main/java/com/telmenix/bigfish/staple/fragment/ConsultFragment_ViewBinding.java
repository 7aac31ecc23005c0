/*
 * Connects ConsultFragment's annotated view fields to views in its layout: the constructor looks
 * each one up by id in the given root and assigns it, and unbind sets them all back to null. The
 * constructor and unbind cover the same sixteen fields, and unbind can run only once per binding.
 */
package com.telmenix.bigfish.staple.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmenix.bigfish.R;
import com.youth.banner.Banner;

public class ConsultFragment_ViewBinding implements Unbinder {
  private ConsultFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has another type, with the
   * quoted field name in the message. The fields are package-private in ConsultFragment so this
   * class, in the same package, can set them directly.
   */
  public ConsultFragment_ViewBinding(ConsultFragment target, View source) {
    this.target = target;

    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.rvFirst = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rvFirst'", RecyclerView.class);
    target.llFirstMore = Utils.findRequiredViewAsType(source, R.id.ll_first_more, "field 'llFirstMore'", LinearLayout.class);
    target.tvFirstNoMore = Utils.findRequiredViewAsType(source, R.id.tv_first_no_more, "field 'tvFirstNoMore'", TextView.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    target.rvSecond = Utils.findRequiredViewAsType(source, R.id.rv_second, "field 'rvSecond'", RecyclerView.class);
    target.llSecondMore = Utils.findRequiredViewAsType(source, R.id.ll_second_more, "field 'llSecondMore'", LinearLayout.class);
    target.tvSecondNoMore = Utils.findRequiredViewAsType(source, R.id.tv_second_no_more, "field 'tvSecondNoMore'", TextView.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    target.rvThird = Utils.findRequiredViewAsType(source, R.id.rv_third, "field 'rvThird'", RecyclerView.class);
    target.llThirdMore = Utils.findRequiredViewAsType(source, R.id.ll_third_more, "field 'llThirdMore'", LinearLayout.class);
    target.tvThirdNoMore = Utils.findRequiredViewAsType(source, R.id.tv_third_no_more, "field 'tvThirdNoMore'", TextView.class);
  }

  @Override
  public void unbind() {
    // The stored target doubles as the bound flag: it is cleared before the fields, so a second
    // unbind throws instead of running again.
    ConsultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs later and touches
    // them fails.
    target.llSearch = null;
    target.llBanner = null;
    target.banner = null;
    target.rvMenu = null;
    target.llFirst = null;
    target.rvFirst = null;
    target.llFirstMore = null;
    target.tvFirstNoMore = null;
    target.llSecond = null;
    target.rvSecond = null;
    target.llSecondMore = null;
    target.tvSecondNoMore = null;
    target.llThird = null;
    target.rvThird = null;
    target.llThirdMore = null;
    target.tvThirdNoMore = null;
  }
}
