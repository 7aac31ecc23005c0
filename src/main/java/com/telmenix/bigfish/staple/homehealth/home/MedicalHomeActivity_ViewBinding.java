/*
 * Binds four RecyclerViews, two LinearLayouts and a NestedScrollView from the activity's layout to
 * its fields, and nulls all seven in unbind. Binding must follow setContentView, and each binding
 * can be unbound only once.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.view.View;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class MedicalHomeActivity_ViewBinding extends SuperActivity_ViewBinding {
  private MedicalHomeActivity target;

  public MedicalHomeActivity_ViewBinding(MedicalHomeActivity target) {
    // Defaults to the window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalHomeActivity_ViewBinding(MedicalHomeActivity target, View source) {
    // The base binding runs before the seven lookups below.
    super(target, source);
    this.target = target;

    // Lookups run in order, and the first missing or mistyped view throws IllegalStateException
    // naming its field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv3'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MedicalHomeActivity target = this.target;
    // Throws on a repeat call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.llSearch = null;
    target.llNoData = null;
    target.nsv = null;

    // Base fields are cleared last.
    super.unbind();
  }
}
