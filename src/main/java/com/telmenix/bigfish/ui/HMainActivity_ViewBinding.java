/*
 * Generated ButterKnife binder for HMainActivity that looks up five bottom buttons by resource id
 * and assigns them to the activity's fields. Construction binds the views after the superclass
 * binds its own. unbind clears them in the reverse order and may run only once.
 */
package com.telmenix.bigfish.ui;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class HMainActivity_ViewBinding extends SuperActivity_ViewBinding {
  private HMainActivity target;

  public HMainActivity_ViewBinding(HMainActivity target) {
    // With no explicit root, the activity's decor view is searched, so all five ids must exist in
    // its content layout.
    this(target, target.getWindow().getDecorView());
  }

  public HMainActivity_ViewBinding(HMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a Button, so a layout
    // change surfaces at bind time.
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", Button.class);
    target.btnSecond = Utils.findRequiredViewAsType(source, R.id.btn_second, "field 'btnSecond'", Button.class);
    target.btnThird = Utils.findRequiredViewAsType(source, R.id.btn_third, "field 'btnThird'", Button.class);
    target.btnFour = Utils.findRequiredViewAsType(source, R.id.btn_four, "field 'btnFour'", Button.class);
    target.btnMine = Utils.findRequiredViewAsType(source, R.id.btn_mine, "field 'btnMine'", Button.class);
  }

  @Override
  public void unbind() {
    HMainActivity target = this.target;
    // A second unbind fails loudly, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHome = null;
    target.btnSecond = null;
    target.btnThird = null;
    target.btnFour = null;
    target.btnMine = null;

    // The superclass unbinds after this class clears its own fields, mirroring the constructor
    // order.
    super.unbind();
  }
}
