/*
 * Fills the activity's RecyclerView, NestedScrollView and LinearLayout fields from its layout, and
 * empties them on unbind so the binding stops tying those views to the activity.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.view.View;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class MedicalListActivity_ViewBinding extends SuperActivity_ViewBinding {
  private MedicalListActivity target;

  public MedicalListActivity_ViewBinding(MedicalListActivity target) {
    // The default source is the window decor view, so call this only after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalListActivity_ViewBinding(MedicalListActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or the view is not of
    // the requested class.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MedicalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.nsv = null;
    target.llSearch = null;

    // Base class fields are cleared after this class's own.
    super.unbind();
  }
}
