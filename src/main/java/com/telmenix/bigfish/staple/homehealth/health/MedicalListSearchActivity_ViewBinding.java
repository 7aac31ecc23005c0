/*
 * Wires the search screen's four views (a TextView, a LinearLayout, an EditText and a
 * RecyclerView) from the layout into the activity's fields, and releases them in unbind.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class MedicalListSearchActivity_ViewBinding extends SuperActivity_ViewBinding {
  private MedicalListSearchActivity target;

  public MedicalListSearchActivity_ViewBinding(MedicalListSearchActivity target) {
    // setContentView must be done beforehand, since the lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalListSearchActivity_ViewBinding(MedicalListSearchActivity target, View source) {
    // Runs the base binding before the four lookups below.
    super(target, source);
    this.target = target;

    // Each required lookup throws IllegalStateException with the field name if the view is absent
    // or of a different type.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv3'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MedicalListSearchActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.llNoData = null;
    target.et = null;
    target.rv3 = null;

    super.unbind();
  }
}
