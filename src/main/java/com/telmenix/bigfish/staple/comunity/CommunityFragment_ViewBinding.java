/*
 * Connects the community fragment's views to its fields by id when constructed, and attaches a
 * touch listener to the list that passes every touch event on to the fragment's onTouch. unbind
 * undoes both: it nulls each field and removes the listener. Only one unbind is allowed, because a
 * second call throws IllegalStateException.
 */
package com.telmenix.bigfish.staple.comunity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telmenix.bigfish.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;
  private View view_rv;

  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or if the view is not of the given
    // class, so the layout must hold all nine views.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llC = Utils.findRequiredViewAsType(source, R.id.ll_c, "field 'llC'", LinearLayout.class);
    target.etC = Utils.findRequiredViewAsType(source, R.id.et_c, "field 'etC'", EditText.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.ivC = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'ivC'", ImageView.class);
    target.ivGoTop = Utils.findRequiredViewAsType(source, R.id.iv_go_top, "field 'ivGoTop'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    // The same RecyclerView is looked up again and kept in view_rv, so unbind can still detach its
    // touch listener after the target's fields are nulled.
    view_rv = Utils.findRequiredView(source, R.id.rv, "method 'onTouch'");
    view_rv.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's result decides whether the event counts as consumed; returning true stops
        // the list from handling the touch itself.
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target here makes any later unbind fail at the check above.
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
    target.llC = null;
    target.etC = null;
    target.tvC = null;
    target.ivC = null;
    target.ivGoTop = null;
    target.ivRefresh = null;
    target.rlLayout = null;
    // Removing the listener ends the anonymous class's link from the list back to the target.
    view_rv.setOnTouchListener(null);
    view_rv = null;
  }
}
