/*
 * Finds its list on the first layout that contains one and becomes that list's scroll listener.
 * Each scroll and scroll-state change then calls loadIfAtBottom, and the loading flag blocks
 * further loads until the caller clears it.
 */
package com.alvivio.ken.volunteers.widget.refreshlistview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 下拉刷新、上拉加载更多的布局。内含一个 ListView 或 GridView；用户把列表滑到最后一行时
 * （不在加载或刷新中，且列表有行）置为加载中并回调 OnLoadListener.onLoad，加载完由调用方 setLoading(false)。
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private AbsListView listView;
    private OnLoadListener onLoadListener;
    private boolean loading = false;
    /**
     * Last state reported by the list; it starts idle, so nothing loads before the user first
     * moves the list.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Searched on each layout until found, then kept; setting this as the listener replaces
        // any scroll listener the list had.
        if (listView == null) {
            listView = findListView(this);
            if (listView != null) {
                listView.setOnScrollListener(this);
            }
        }
    }

    /**
     * Searches depth first in child order and returns the first AbsListView it meets, or null when
     * there is none.
     */
    private static AbsListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
            if (child instanceof ViewGroup) {
                AbsListView found = findListView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored before the check so the check sees the new state; a change to idle never loads.
        this.scrollState = scrollState;
        loadIfAtBottom(view);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        loadIfAtBottom(view);
    }

    /**
     * 只在用户滑动时判断，数据刷新引起的重新布局不触发加载
     */
    private void loadIfAtBottom(AbsListView view) {
        // Example: with 20 rows and row 19 the last visible, count - 1 is 19, so onLoad fires.
        if (onLoadListener != null && !loading && !isRefreshing() && scrollState != SCROLL_STATE_IDLE
                && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            // The flag is set before calling back, so scroll events that arrive during the load
            // don't call onLoad again.
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
