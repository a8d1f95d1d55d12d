package com.welnora.view.pulltorefresh;

/**
 * Which pull a PullToRefreshListView answers.
 */
public enum PullMode {
    /** No pull starts a refresh. */
    DISABLED,
    /** Pulling up at the end of the list loads more. */
    PULL_FROM_END
}
