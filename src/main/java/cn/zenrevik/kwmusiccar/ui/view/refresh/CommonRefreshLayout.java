/*
 * Wraps a list and turns a long downward drag at its top into onRefresh, and a downward scroll
 * that reaches its end into onLoadMore. Each request sets a busy flag, and it stays set until
 * finishRefresh or finishLoadMore clears it. A refresh blocks a second refresh, and load-more
 * waits for both a refresh and an earlier page. setup must run once the list is a child, and the
 * listener must be set for either request to fire.
 */
package cn.zenrevik.kwmusiccar.ui.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenrevik.kwmusiccar.ui.view.CommonScrollBar;

/**
 * Holds a list: a pull down at its top refreshes it, a scroll to its end loads the next page while
 * there is more; each lasts until it is finished.
 */
public class CommonRefreshLayout extends FrameLayout {
    private RecyclerView list;
    private CommonScrollBar scrollBar;
    private RefreshListener refreshListener;
    private boolean hasMore = true;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Finds the list and follows its scrolling. */
    public void setup() {
        // Takes the first RecyclerView among the direct children.
        for (int i = 0; i < getChildCount() && list == null; i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                list = (RecyclerView) getChildAt(i);
            }
        }
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollBar != null) {
                    scrollBar.update(recyclerView);
                }
                // Fires only while scrolling down and once the list cannot move further down.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /** Asks for the next page, unless one is coming or there is none. */
    public void loadMore() {
        if (loadMoreEnabled && hasMore && !loadingMore && !refreshing && refreshListener != null) {
            // Set before the listener runs, so scroll events that arrive meanwhile ask for no
            // second page.
            loadingMore = true;
            refreshListener.onLoadMore();
        }
    }

    /** Asks for the list again, unless it is coming. */
    public void refresh() {
        if (refreshEnabled && !refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The drag is measured from this touch down to its release.
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && list != null && !list.canScrollVertically(-1)
                && ev.getY() - downY > getHeight() / 4f) {
            // Example: a layout 800 px tall refreshes when the list is at its top and the finger
            // rises more than 200 px below where it went down.
            refresh();
        }
        // The event still goes to the children, so the list scrolls as usual.
        return super.dispatchTouchEvent(ev);
    }

    public void setScrollBar(CommonScrollBar scrollBar) {
        this.scrollBar = scrollBar;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void finishRefresh(boolean success) {
        refreshing = false;
    }

    public void finishLoadMore(boolean success) {
        loadingMore = false;
    }

    public void release() {
        // With no listener, refresh and loadMore do nothing.
        refreshListener = null;
    }
}
