package com.telmenix.bigfish.staple.choosepic.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface definition for a callback to be invoked when an item in this
 * RecyclerView is to be deleted.
 */
public interface OnItemDeleteClickListener {

    /**
     * Callback method to be invoked when an item in this RecyclerView is
     * to be deleted.
     *
     * @param viewHolder The ViewHolder provided by this adapter
     * @param position The position in the adapter for which the viewHolder was queried.
     */
    void onItemDelete(RecyclerView.ViewHolder viewHolder, int position);
}
