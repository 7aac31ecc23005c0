package com.telmenix.bigfish.widget.base;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * DiffUtil callback for MultiType lists: rows match when they are the same object (or equal).
 */
public class DiffCallback extends DiffUtil.Callback {

    private final List<?> oldList;
    private final List<?> newList;

    public DiffCallback(List<?> oldList, List<?> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * Diffs the two lists and dispatches the changes to the adapter. The caller must then put
     * newList's rows into the adapter's list.
     */
    public static void create(List<?> oldList, List<?> newList, RecyclerView.Adapter<?> adapter) {
        DiffUtil.calculateDiff(new DiffCallback(oldList, newList), true).dispatchUpdatesTo(adapter);
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object o = oldList.get(oldItemPosition);
        Object n = newList.get(newItemPosition);
        return o == n || (o != null && o.equals(n));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }
}
