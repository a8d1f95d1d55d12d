package com.welnora.view.pulltorefresh;

/**
 * Told when the list is pulled far enough to refresh. The list stays refreshing until its
 * onRefreshComplete is called.
 */
public interface OnRefreshListener {

    void onPullDownToRefresh(PullRefreshEvent event);

    void onPullUpToRefresh(PullRefreshEvent event);
}
