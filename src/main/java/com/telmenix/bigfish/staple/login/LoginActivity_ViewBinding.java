/*
 * Binds LoginActivity's view fields to views found under a root view, and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument one takes
 * any root, lets the superclass bind its fields first, then looks up each field by resource ID
 * with ButterKnife's Utils.findRequiredViewAsType. unbind reverses the order: it nulls these
 * fields, then lets the superclass clear its own, and may run only once per binding.
 */
package com.telmenix.bigfish.staple.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class LoginActivity_ViewBinding extends SuperActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window content, so it must run after the activity's layout is set, or the
    // required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the ID is absent under
    // source or the view is not of the given class, so dropping or retyping one of these views in
    // the layout fails here at bind time.
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llPsw = Utils.findRequiredViewAsType(source, R.id.ll_psw, "field 'llPsw'", LinearLayout.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.llPswAgain = Utils.findRequiredViewAsType(source, R.id.ll_psw_again, "field 'llPswAgain'", LinearLayout.class);
    target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.et_psw_again, "field 'etPswAgain'", EditText.class);
    target.llShowAgain = Utils.findRequiredViewAsType(source, R.id.ll_show_again, "field 'llShowAgain'", LinearLayout.class);
    target.ivShowAgain = Utils.findRequiredViewAsType(source, R.id.iv_show_again, "field 'ivShowAgain'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tvUserDeal = Utils.findRequiredViewAsType(source, R.id.tv_user_deal, "field 'tvUserDeal'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.llGetCode = Utils.findRequiredViewAsType(source, R.id.ll_get_code, "field 'llGetCode'", LinearLayout.class);
    // This field's ID is tv_get_code_login_again, not a name matching the field, unlike most of
    // the others.
    target.tvGetCodeAgain = Utils.findRequiredViewAsType(source, R.id.tv_get_code_login_again, "field 'tvGetCodeAgain'", TextView.class);
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
    target.tvCodePsw = Utils.findRequiredViewAsType(source, R.id.tv_code_psw, "field 'tvCodePsw'", TextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", TextView.class);
    target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
    target.llElse = Utils.findRequiredViewAsType(source, R.id.ll_else, "field 'llElse'", LinearLayout.class);
    target.llDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", LinearLayout.class);
    target.llTvPsw = Utils.findRequiredViewAsType(source, R.id.ll_tv_psw, "field 'llTvPsw'", LinearLayout.class);
    target.tvPswText = Utils.findRequiredViewAsType(source, R.id.tv_psw_text, "field 'tvPswText'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws, so repeated unbinding is an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference means the activity no longer holds its views through these fields
    // after unbinding.
    target.tvNew = null;
    target.tvCheck = null;
    target.etPhone = null;
    target.llPsw = null;
    target.etPsw = null;
    target.llShow = null;
    target.ivShow = null;
    target.llPswAgain = null;
    target.etPswAgain = null;
    target.llShowAgain = null;
    target.ivShowAgain = null;
    target.tv = null;
    target.cb = null;
    target.tvUserDeal = null;
    target.tvPrivacyPolicy = null;
    target.tvVersion = null;
    target.llCode = null;
    target.etCode = null;
    target.llGetCode = null;
    target.tvGetCodeAgain = null;
    target.llInvite = null;
    target.etInvite = null;
    target.tvCodePsw = null;
    target.tvForget = null;
    target.tvPsw = null;
    target.llElse = null;
    target.llDeal = null;
    target.llTvPsw = null;
    target.tvPswText = null;
    target.tvTitle = null;
    target.llBack = null;

    // Superclass fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
