// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (com.scwang.smartrefresh, not served): what
// screens call on a pull-to-refresh layout; SmartRefreshLayout is the view that implements it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {
    /** Starts a refresh as if pulled: onRefresh is called (on the next main-loop turn). False if one is running. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore();

    boolean isRefreshing();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Also turns on loading more when the content is scrolled or pulled past its end. */
    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);
}
