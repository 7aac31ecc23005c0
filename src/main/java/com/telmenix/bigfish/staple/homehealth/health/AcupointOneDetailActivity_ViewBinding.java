/*
 * Binds one list, an image and three text views of the single-acupoint detail screen to the
 * activity's fields, after SuperActivity_ViewBinding binds the shared ones. Unbind reverses the
 * order: these fields are nulled first, then the base class clears its views.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.SuperActivity_ViewBinding;

public class AcupointOneDetailActivity_ViewBinding extends SuperActivity_ViewBinding {
  private AcupointOneDetailActivity target;

  public AcupointOneDetailActivity_ViewBinding(AcupointOneDetailActivity target) {
    // The decor view holds the whole window, so every id is found once the content view is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public AcupointOneDetailActivity_ViewBinding(AcupointOneDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    AcupointOneDetailActivity target = this.target;
    // A repeated unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.iv = null;
    target.tv = null;
    target.tv1 = null;
    target.tv2 = null;

    super.unbind();
  }
}
