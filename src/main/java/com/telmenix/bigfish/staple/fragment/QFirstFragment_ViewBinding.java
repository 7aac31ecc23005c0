/*
 * Connects QFirstFragment to its layout. The constructor looks up twelve views in the given root
 * by id and stores each one in the matching fragment field. unbind clears those same fields, so
 * the fragment no longer points at the old view tree. The fields are usable only between
 * construction and unbind, and unbind may run once.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telmenix.bigfish.R;

public class QFirstFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which fragment to clear. The first unbind sets it to null, which is
   * how a second call is detected.
   */
  private QFirstFragment target;

  public QFirstFragment_ViewBinding(QFirstFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, and the quoted text names the field in that error. If a later lookup throws, the
    // fields set before it stay assigned and the fragment is left partly bound.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivGoTop = Utils.findRequiredViewAsType(source, R.id.iv_go_top, "field 'ivGoTop'", ImageView.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.llFloat = Utils.findRequiredViewAsType(source, R.id.ll_float, "field 'llFloat'", LinearLayout.class);
    target.llNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
    target.llTimeout = Utils.findRequiredViewAsType(source, R.id.ll_timeout, "field 'llTimeout'", LinearLayout.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    QFirstFragment target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old views. Any fragment code that
    // touches these fields after this point sees null.
    target.rlLayout = null;
    target.refreshLayout = null;
    target.rv = null;
    target.ivGoTop = null;
    target.ivInvite = null;
    target.ivVideo = null;
    target.llFloat = null;
    target.llNoNet = null;
    target.llTimeout = null;
    target.tvReload = null;
    target.llNetworkError = null;
    target.tvRefresh = null;
  }
}
