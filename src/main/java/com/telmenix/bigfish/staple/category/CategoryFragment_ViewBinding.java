/*
 * Binds six views of CategoryFragment's layout to its fields by id and nulls them again on unbind;
 * no superclass binding is involved.
 */
package com.telmenix.bigfish.staple.category;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telmenix.bigfish.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind.
   */
  private CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    // source must be the fragment's inflated root; unlike the activity binding, no constructor
    // here finds the root from a window.
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another type.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.rvFirst = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rvFirst'", RecyclerView.class);
    target.rvSecond = Utils.findRequiredViewAsType(source, R.id.rv_second, "field 'rvSecond'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLayout = null;
    target.rvFirst = null;
    target.rvSecond = null;
    target.refreshLayout = null;
    target.btnSearch = null;
    target.etSearch = null;
  }
}
