/*
 * Item decoration that spreads spacing (in dp) across a grid of spanCount columns, giving every
 * column the same total horizontal inset, so all columns end up the same width.
 */
package com.syvavel.student.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvavel.student.utils.DisplayUtils;

public class RecyclerSpaceGrid extends RecyclerView.ItemDecoration {
    private int spanCount=3; // 列数
    private int spacing=10; // 间距
    private boolean includeEdge=true; // 是否需要边距

    public RecyclerSpaceGrid(){
    }

    public RecyclerSpaceGrid(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // dp转px
        int spacingPx = DisplayUtils.dip2px(parent.getContext(),spacing);

        // Assumes row-major placement with equal spans, so the column is position modulo
        // spanCount.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With spacingPx 30 and 3 columns, the left/right insets are 30/10, 20/20 and 10/30:
            // each column gets 40, and each gap between neighbours sums to 30.
            outRect.left = spacingPx - column * spacingPx / spanCount;
            outRect.right = (column + 1) * spacingPx / spanCount;
            // Only the first row gets top spacing; later rows take their gap from the bottom inset
            // of the row above.
            if (position < spanCount) {
                outRect.top = spacingPx;
            }
            outRect.bottom = spacingPx;
        } else {
            // For the same numbers the insets are 0/20, 10/10 and 20/0: outer edges get nothing,
            // and inner gaps still sum to 30.
            outRect.left = column * spacingPx / spanCount;
            outRect.right = spacingPx - (column + 1) * spacingPx / spanCount;
            // Top spacing goes only between rows, with none above the first row.
            if (position >= spanCount) {
                outRect.top = spacingPx;
            }
        }
    }
}
