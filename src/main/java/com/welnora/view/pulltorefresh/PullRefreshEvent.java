package com.welnora.view.pulltorefresh;

/**
 * Passed to the OnRefreshListener when a pull starts a refresh.
 */
public class PullRefreshEvent {

    public final PullToRefreshListView listView;

    PullRefreshEvent(PullToRefreshListView listView) {
        this.listView = listView;
    }
}
