/*
 * Adds spacing around the items of a RecyclerView laid out by a GridLayoutManager. The first span
 * group gets a leading gap, every item gets a trailing gap along the scroll axis, and the
 * cross-axis gap is split between neighbouring spans so that the gaps between items and at both
 * outer edges come out equal. Full-span items get the whole gap on both cross-axis sides.
 * Horizontal grids use the same arithmetic with left/right and top/bottom swapped.
 */
package com.telmenix.bigfish.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceTwoItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceTwoItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast is unchecked, so with any other layout manager this line throws
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        /**
         * GridLayoutManager的LayoutPrams继承自RecyclerView.LayoutPrams。添加了：
         * spanIndex 占用的列Index
         * spanSize 占用列数
         * spanGroupIndex 当前占用的Item所在的组Index
         */
        RecyclerView.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1); the value is passed to
        // getSpanGroupIndex as is.
        int position = parent.getChildAdapterPosition(view); // item position
        int column = layoutManager.getSpanCount();// item column

        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {

            // item top
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, column) == 0) {
                // Only group 0 gets a top gap; each later row relies on the bottom gap of the row
                // above, so gaps between rows are not doubled.
                outRect.top = space;
            }

            // item bottom
                outRect.bottom = space; // item bottom

            // item left right
            if (((GridLayoutManager.LayoutParams) params).getSpanSize() == column) { // 如果是占满行
                // A span size equal to column means the item fills the row alone.
                outRect.left = space;
                outRect.right = space;

            } else {
                // Example: column 3 and space 30 give left 30, 20 and 10 and right 10, 20 and 30
                // for span index 0, 1 and 2, so each gap between items and each outer edge is 30.
                outRect.left =
                        /**
                         * spanIndex代表该view处于当前行的第几列(0基)
                         * spanCount-spanIndex代表该view处于从右侧向左侧的第几列(1基)
                         * 第index个item对左侧分隔线的贡献是(column-index)/column * space
                         */
                        (int) ((column - ((GridLayoutManager.LayoutParams) params).getSpanIndex()) / (float) column * 1.0f * space);
                /**
                 * 所有分隔线的总和是(column+1) / column * space
                 * 右侧分隔线的贡献是总和减去左侧的贡献即(column+1) / column * space - outRect.left
                 */
                outRect.right = (int) ((float) space * (column + 1) / (float) column - outRect.left);

            }
        } else {

            // item left
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, column) == 0) {
                // In a horizontal grid the first group gets the left gap; later groups rely on the
                // right gap of the group before them.
                outRect.left = space;
            }

            // item right
                outRect.right = space; // item right

            // item top bottom
            if (((GridLayoutManager.LayoutParams) params).getSpanSize() == column) { // 如果是占满行
                outRect.top = space;
                outRect.bottom = space;

            } else {
                // Same split as in the vertical case, applied to top and bottom by span index.
                outRect.top =
                        (int) ((column - ((GridLayoutManager.LayoutParams) params).getSpanIndex()) / (float) column * 1.0f * space);
                outRect.bottom = (int) ((float) space * (column + 1) / (float) column - outRect.top);
            }
        }
    }
}
