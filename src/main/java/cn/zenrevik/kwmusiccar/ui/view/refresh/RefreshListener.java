package cn.zenrevik.kwmusiccar.ui.view.refresh;

/**
 * Told when a list is pulled to refresh or scrolled to its end to load more.
 */
public interface RefreshListener {
    void onRefresh();

    void onLoadMore();
}
