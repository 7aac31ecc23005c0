/*
 * Binds the search screen's RecyclerView, TextView, EditText and LinearLayout from the layout to
 * the activity's fields, and clears them in unbind.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class IllHomeSearchActivity_ViewBinding extends SuperActivity_ViewBinding {
  private IllHomeSearchActivity target;

  public IllHomeSearchActivity_ViewBinding(IllHomeSearchActivity target) {
    // The lookup root is the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public IllHomeSearchActivity_ViewBinding(IllHomeSearchActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws IllegalStateException with the field name if the view is missing or not of the
    // requested class.
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv3'", RecyclerView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IllHomeSearchActivity target = this.target;
    // A binding allows only one unbind; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv3 = null;
    target.tvSearch = null;
    target.et = null;
    target.llNoData = null;

    super.unbind();
  }
}
