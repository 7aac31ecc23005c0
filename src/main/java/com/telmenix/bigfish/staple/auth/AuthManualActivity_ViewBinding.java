/*
 * Looks up each view of AuthManualActivity's layout by id, stores it in the matching activity
 * field, and on unbind nulls those fields before letting the superclass clear its own.
 */
package com.telmenix.bigfish.staple.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class AuthManualActivity_ViewBinding extends SuperActivity_ViewBinding {
  private AuthManualActivity target;

  public AuthManualActivity_ViewBinding(AuthManualActivity target) {
    // Uses the window decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuthManualActivity_ViewBinding(AuthManualActivity target, View source) {
    // The superclass binds its own fields from the same root before this class binds any.
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given type;
    // the quoted field name only labels that error.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rlAuth = Utils.findRequiredViewAsType(source, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthManualActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirst = null;
    target.tvSecond = null;
    target.iv = null;
    target.tv = null;
    target.tvDate = null;
    target.etName = null;
    target.etPhone = null;
    target.etNo = null;
    target.tvSubmit = null;
    target.rlAuth = null;
    target.ll = null;

    // Superclass fields are cleared last, reversing the order of binding.
    super.unbind();
  }
}
