/*
 * Binds SuperActivity's view fields for ButterKnife: the constructor looks up each view by id in
 * the source view and casts it to the field's type, and unbind sets every field back to null.
 * Utils.findRequiredViewAsType throws when an id is missing or has another type, naming the field
 * from the given description. Binding is one-shot: after unbind the target reference is cleared,
 * and a second unbind throws.
 */
package com.telmenix.bigfish.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmenix.bigfish.R;

public class SuperActivity_ViewBinding implements Unbinder {
  private SuperActivity target;

  /**
   * Searches the window's whole decor view, so views from activity_base and from subclass content
   * added to rlMain both resolve.
   */
  public SuperActivity_ViewBinding(SuperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuperActivity_ViewBinding(SuperActivity target, View source) {
    this.target = target;

    // Assigns rlRootView and rlMain again; onCreate already looked them up with findViewById so
    // that setMainView could run before binding.
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvRight'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvContent'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llLeft'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llRight'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llComplete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'llComplete'", LinearLayout.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    target.tvPlayer = Utils.findRequiredViewAsType(source, R.id.tv_player, "field 'tvPlayer'", TextView.class);
    target.llPlayStatus = Utils.findRequiredViewAsType(source, R.id.ll_play_status, "field 'llPlayStatus'", LinearLayout.class);
    target.llPlayClose = Utils.findRequiredViewAsType(source, R.id.ll_play_close, "field 'llPlayClose'", LinearLayout.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.rlPlay1 = Utils.findRequiredViewAsType(source, R.id.rl_play_1, "field 'rlPlay1'", RelativeLayout.class);
    target.ivPlay1 = Utils.findRequiredViewAsType(source, R.id.iv_play_1, "field 'ivPlay1'", ImageView.class);
    target.rlPlayBg = Utils.findRequiredViewAsType(source, R.id.rl_play_bg, "field 'rlPlayBg'", LinearLayout.class);
    target.rlPermission = Utils.findRequiredViewAsType(source, R.id.rl_permission, "field 'rlPermission'", RelativeLayout.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    target.progressBarLL = Utils.findRequiredViewAsType(source, R.id.progressBarLL, "field 'progressBarLL'", LinearLayout.class);
  }

  /**
   * Once this returns, base-class helpers that touch these views, such as showLocalProgress or
   * quickToast-free title setters, would find null fields.
   */
  @Override
  public void unbind() {
    SuperActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRootView = null;
    target.rlMain = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvContent = null;
    target.llLeft = null;
    target.llRight = null;
    target.rlTitle = null;
    target.llComplete = null;
    target.tvComplete = null;
    target.ivPlay = null;
    target.ivPlayStatus = null;
    target.tvPlayer = null;
    target.llPlayStatus = null;
    target.llPlayClose = null;
    target.rlPlay = null;
    target.rlPlay1 = null;
    target.ivPlay1 = null;
    target.rlPlayBg = null;
    target.rlPermission = null;
    target.tvPermission = null;
    target.progressBarLL = null;
  }
}
