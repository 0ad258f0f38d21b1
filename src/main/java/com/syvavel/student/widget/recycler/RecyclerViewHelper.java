/*
 * Sets up one RecyclerView using the context given for its layout managers. Each set method
 * installs a vertical list, horizontal list or grid layout manager and then the adapter. The space
 * methods add item decorations for the spacing.
 */
package com.syvavel.student.widget.recycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up a RecyclerView: its layout manager with the adapter, and its spacing (in dp).
 */
public class RecyclerViewHelper {
    private Context context;
    private RecyclerView recyclerView;

    public RecyclerViewHelper(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void setListViewForVertical(RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void setListViewForHorizontal(RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void setGridView(int spanCount, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The arguments run left, right, bottom, top, with bottom before top. Each call adds another
     * decoration, so calling a space method twice stacks both spacings.
     */
    public void setSpaceList(int left, int right, int bottom, int top) {
        recyclerView.addItemDecoration(new RecyclerSpaceList(left, right, bottom, top));
    }

    /**
     * spanCount should match the one given to setGridView, so the spacing lines up with the grid's
     * columns.
     */
    public void setSpaceGrid(int spanCount, int spacing, boolean includeEdge) {
        recyclerView.addItemDecoration(new RecyclerSpaceGrid(spanCount, spacing, includeEdge));
    }
}
