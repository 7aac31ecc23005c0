package com.telmenix.bigfish.staple.share.dialog;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telmenix.bigfish.R;

public class ShareListDialogFragment_ViewBinding implements Unbinder {
  private ShareListDialogFragment target;

  public ShareListDialogFragment_ViewBinding(ShareListDialogFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
