/*
 * Stand-in for EasyRefreshLayout (com.ajguan.library), which no registry here serves: pull to
 * refresh on the support library's SwipeRefreshLayout, with the members this app calls.
 */
package com.ajguan.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class EasyRefreshLayout extends SwipeRefreshLayout {
    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A pull calls the event's onRefreshing. */
    public void addEasyEvent(EasyEvent event) {
        setOnRefreshListener(event::onRefreshing);
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    /** This stand-in shows no load-more footer, so there is nothing to end. */
    public void loadMoreComplete() {
    }

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }
}
