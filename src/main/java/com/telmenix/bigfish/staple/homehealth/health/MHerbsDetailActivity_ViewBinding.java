/*
 * Looks up seven views (five TextViews, an ImageView and a RecyclerView) in the activity's view
 * tree by resource id and stores each in a field of the activity, then sets those fields back to
 * null in unbind. The constructor must run after the layout is set, and each binding can be
 * unbound only once.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class MHerbsDetailActivity_ViewBinding extends SuperActivity_ViewBinding {
  private MHerbsDetailActivity target;

  public MHerbsDetailActivity_ViewBinding(MHerbsDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public MHerbsDetailActivity_ViewBinding(MHerbsDetailActivity target, View source) {
    // The base binding runs first, so its views are in place before these seven.
    super(target, source);
    this.target = target;

    // A missing id, or a view of another class, throws IllegalStateException naming the field, so
    // the layout must hold all seven ids.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
  }

  @Override
  public void unbind() {
    MHerbsDetailActivity target = this.target;
    // Clearing target first means a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.tv1 = null;
    target.iv = null;
    target.tv2 = null;
    target.tv3 = null;
    target.rv = null;
    target.tv4 = null;

    // Base views are released last, after this class's own fields.
    super.unbind();
  }
}
