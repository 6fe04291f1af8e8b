/*
 * Makes the list its own scroll listener and calls OnLoadMoreListener.loadMore when scrolling
 * comes to rest with the last row on screen.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that asks for the next page when the user scrolls to its last row.
 */
public class AppSdkExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener onLoadMoreListener;

    public AppSdkExpandableListView(Context context) {
        this(context, null);
    }

    public AppSdkExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view registers itself as its only scroll listener, so a later setOnScrollListener
        // call replaces it and load-more stops.
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount() > 0 is needed because an empty list has last visible position -1 and count -
        // 1 is also -1, which would otherwise call loadMore.
        if (scrollState == SCROLL_STATE_IDLE && onLoadMoreListener != null && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            onLoadMoreListener.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }
}
