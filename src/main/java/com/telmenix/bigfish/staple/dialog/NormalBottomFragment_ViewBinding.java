/*
 * Looks up the bottom fragment's tv and rv by id, throwing if either id is missing or the view has
 * another type. unbind nulls both fields, and a second call throws IllegalStateException.
 */
package com.telmenix.bigfish.staple.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;

public class NormalBottomFragment_ViewBinding implements Unbinder {
  private NormalBottomFragment target;

  public NormalBottomFragment_ViewBinding(NormalBottomFragment target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NormalBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.rv = null;
  }
}
