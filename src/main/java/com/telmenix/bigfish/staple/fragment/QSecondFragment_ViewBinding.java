/*
 * Connects QSecondFragment to its layout. The constructor finds the seven lists and the statement
 * text view by id and stores them in the fragment's fields, and unbind nulls them again. unbind
 * may run only once.
 */
package com.telmenix.bigfish.staple.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmenix.bigfish.R;

public class QSecondFragment_ViewBinding implements Unbinder {
  private QSecondFragment target;

  public QSecondFragment_ViewBinding(QSecondFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, naming the
    // field in the message. The fragment's init methods and refreshView use all eight fields
    // without null checks.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv3'", RecyclerView.class);
    target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv_4, "field 'rv4'", RecyclerView.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
    target.rv6 = Utils.findRequiredViewAsType(source, R.id.rv_6, "field 'rv6'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    QSecondFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.rv4 = null;
    target.rv5 = null;
    target.rv6 = null;
    target.tv = null;
  }
}
