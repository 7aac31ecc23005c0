/*
 * Binds two lists and an image view of the acupoint detail screen to the activity's fields after
 * the base class binds its own views. Unbind clears those fields, then hands over to super.unbind.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class AcupointDetailActivity_ViewBinding extends SuperActivity_ViewBinding {
  private AcupointDetailActivity target;

  public AcupointDetailActivity_ViewBinding(AcupointDetailActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AcupointDetailActivity_ViewBinding(AcupointDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AcupointDetailActivity target = this.target;
    // Fails on a second unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rv1 = null;
    target.iv = null;

    super.unbind();
  }
}
