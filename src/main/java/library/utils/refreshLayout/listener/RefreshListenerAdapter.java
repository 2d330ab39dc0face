/*
 * Both callbacks default to no-ops, so a subclass overrides only the one it needs.
 */
package library.utils.refreshLayout.listener;

/**
 * XRefreshLayout 的回调，按需覆写：下拉松手刷新时 onRefresh，加载更多时 onLoadMore
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(XRefreshLayout refreshLayout) {
    }

    public void onLoadMore(XRefreshLayout refreshLayout) {
    }
}
