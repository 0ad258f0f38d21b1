/*
 * Item decoration for a list that converts its dp fields to px on every call and pads each row
 * left, right and bottom. Top space is added only above the adapter's first row, so the rows are
 * separated by bottomSpace alone.
 */
package com.syvavel.student.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvavel.student.utils.DisplayUtils;

public class RecyclerSpaceList extends RecyclerView.ItemDecoration {
    private int leftSpace=10;
    private int rightSpace=10;
    private int bottomSpace=10;
    private int topSpace=10;

    public RecyclerSpaceList() {
    }

    /**
     * All values are in dp, and the argument order is left, right, bottom, top.
     */
    public RecyclerSpaceList(int leftSpace, int rightSpace, int bottomSpace, int topSpace) {
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left= DisplayUtils.dip2px(parent.getContext(), leftSpace);
        outRect.right=DisplayUtils.dip2px(parent.getContext(), rightSpace);
        outRect.bottom=DisplayUtils.dip2px(parent.getContext(), bottomSpace);
        // Only position 0 gets top padding; every other row gets its gap from the previous row's
        // bottom.
        if (parent.getChildPosition(view) == 0) {
            outRect.top=DisplayUtils.dip2px(parent.getContext(), topSpace);
        }
    }
}
