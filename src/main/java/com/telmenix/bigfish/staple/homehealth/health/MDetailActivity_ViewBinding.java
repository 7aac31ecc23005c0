/*
 * Binds a list and three text views of the detail screen to the activity's fields on top of the
 * base binding's views. Unbind nulls them before calling the base class, which clears its own.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class MDetailActivity_ViewBinding extends SuperActivity_ViewBinding {
  private MDetailActivity target;

  public MDetailActivity_ViewBinding(MDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MDetailActivity_ViewBinding(MDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // Lookups throw, naming the quoted field, for a missing id or a view of another type.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    MDetailActivity target = this.target;
    // A second call throws, as target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv = null;
    target.tv1 = null;
    target.tv2 = null;

    super.unbind();
  }
}
