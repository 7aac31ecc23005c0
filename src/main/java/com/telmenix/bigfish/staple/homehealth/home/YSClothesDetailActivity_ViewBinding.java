/*
 * Binds an ImageView, a TextView and a RecyclerView from the activity's layout to its fields, and
 * clears them on unbind.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class YSClothesDetailActivity_ViewBinding extends SuperActivity_ViewBinding {
  private YSClothesDetailActivity target;

  public YSClothesDetailActivity_ViewBinding(YSClothesDetailActivity target) {
    // Uses the decor view as the root, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  public YSClothesDetailActivity_ViewBinding(YSClothesDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws IllegalStateException naming the field if R.id.iv is absent or the view is not an
    // ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YSClothesDetailActivity target = this.target;
    // Each binding can be unbound only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    target.rv = null;

    super.unbind();
  }
}
