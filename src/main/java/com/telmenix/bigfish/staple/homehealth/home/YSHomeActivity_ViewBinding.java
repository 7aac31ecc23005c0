/*
 * Binds YSHomeActivity's seven views from the layout and releases them again. The one-argument
 * constructor uses the activity's decor view as the root. The two-argument one runs the superclass
 * binding first, then looks up each id as a required view of the expected type. unbind clears the
 * target and every field, then delegates to the superclass; a second call throws
 * IllegalStateException because the target is already null.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class YSHomeActivity_ViewBinding extends SuperActivity_ViewBinding {
  private YSHomeActivity target;

  public YSHomeActivity_ViewBinding(YSHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YSHomeActivity_ViewBinding(YSHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must keep
    // these ids and view classes.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv3'", RecyclerView.class);
    target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv_4, "field 'rv4'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.llSport = Utils.findRequiredViewAsType(source, R.id.ll_sport, "field 'llSport'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YSHomeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rv = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.rv4 = null;
    target.tv = null;
    target.llSport = null;

    super.unbind();
  }
}
