/*
 * Callback for a long press on a RecyclerView item, passing holder, position and view.
 */
package com.telmenix.bigfish.staple.choosepic.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {

    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View view);

}
