// Stand-in for SmartRefreshLayout's RefreshLayout interface (library not served by any registry).
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that refreshes its content when pulled down and loads more when pulled up.
 */
public interface RefreshLayout {

    /**
     * Starts a refresh as if the user had pulled, and tells the refresh listener.
     */
    boolean autoRefresh();

    /**
     * Ends the refresh under way.
     */
    RefreshLayout finishRefresh();

    /**
     * Ends the load-more under way.
     */
    RefreshLayout finishLoadMore();

    /**
     * With true, pulling up no longer loads more.
     */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
