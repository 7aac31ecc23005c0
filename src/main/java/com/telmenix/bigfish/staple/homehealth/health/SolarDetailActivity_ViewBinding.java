/*
 * Binds three TextViews and a RecyclerView of the activity, after the base binding has run, and
 * sets them back to null on unbind.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class SolarDetailActivity_ViewBinding extends SuperActivity_ViewBinding {
  private SolarDetailActivity target;

  public SolarDetailActivity_ViewBinding(SolarDetailActivity target) {
    // Falls back to the decor view as the root, so the content view has to be in place already.
    this(target, target.getWindow().getDecorView());
  }

  public SolarDetailActivity_ViewBinding(SolarDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // A missing or wrongly typed view throws IllegalStateException naming the field, for example
    // 'tv'.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    SolarDetailActivity target = this.target;
    // Because target is nulled before the fields, any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.tv1 = null;
    target.rv = null;
    target.tv2 = null;

    super.unbind();
  }
}
