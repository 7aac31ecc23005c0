/*
 * Binds seven views of the fragment's layout, two containers and three lists plus a wrapper and a
 * scroll view, to the fragment's fields, and clears them again. The constructor looks each id up
 * in the source view it is given and stores it on the target, and unbind nulls the same fields.
 * Because the target is dropped on the first unbind, a binding can be cleared only once.
 */
package com.telmenix.bigfish.staple.fragment;

import android.view.View;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;

public class TMedicalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private TMedicalFragment target;

  /**
   * Each lookup throws, with the quoted field description in its message, when source lacks the id
   * or the view has another type, so the layout must hold all seven ids.
   */
  public TMedicalFragment_ViewBinding(TMedicalFragment target, View source) {
    this.target = target;

    target.llAcupoint = Utils.findRequiredViewAsType(source, R.id.ll_acupoint, "field 'llAcupoint'", LinearLayout.class);
    target.llDisease = Utils.findRequiredViewAsType(source, R.id.ll_disease, "field 'llDisease'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rvAcupoint = Utils.findRequiredViewAsType(source, R.id.rv_acupoint, "field 'rvAcupoint'", RecyclerView.class);
    target.rvDisease = Utils.findRequiredViewAsType(source, R.id.rv_disease, "field 'rvDisease'", RecyclerView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    TMedicalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so a second unbind call fails at the check above.
    this.target = null;

    target.llAcupoint = null;
    target.llDisease = null;
    target.rv = null;
    target.ll = null;
    target.rvAcupoint = null;
    target.rvDisease = null;
    target.sv = null;
  }
}
