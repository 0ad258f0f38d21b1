// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout around a list that asks
// its listeners to refresh (pulled down at the top) or to load more (pulled up at the bottom).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A refresh or load-more runs until finishRefresh() or finishLoadMore(); another one asked for meanwhile is
 * not started. No header or footer is drawn.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;

    private final int pullDistance;
    private float downY;
    private boolean pulled;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh: calls the refresh listener. False when none is set or one is running.
     */
    public boolean autoRefresh() {
        if (refreshListener == null || refreshing) {
            return false;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    /**
     * Starts a load-more: calls the load-more listener. False when none is set or one is running.
     */
    public boolean autoLoadMore() {
        if (loadMoreListener == null || loading) {
            return false;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /**
     * Watches the drags on the child: one far enough down while the child is at its top refreshes, one far
     * enough up while it is at its bottom loads more; once a drag. The child gets every touch as well.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = getChildAt(0);
                if (!pulled && dy > pullDistance && !content.canScrollVertically(-1)) {
                    pulled = true;
                    autoRefresh();
                } else if (!pulled && dy < -pullDistance && !content.canScrollVertically(1)) {
                    pulled = true;
                    autoLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
