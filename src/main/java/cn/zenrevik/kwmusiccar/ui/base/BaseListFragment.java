package cn.zenrevik.kwmusiccar.ui.base;

import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.mvp.presenter.BasePresenter;

/**
 * A screen with a presenter that shows a list loaded page by page.
 */
public abstract class BaseListFragment<V, P extends BasePresenter<V>, T> extends BaseFragment<V, P> {
    private int offset;
    private boolean started;

    /** The first page is loaded when the screen is first shown with its view. */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (!started) {
            started = true;
            loadBooks(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        started = false;
    }

    /** How many items the loaded pages hold, where the next page starts. */
    public int getOffset() {
        return offset;
    }

    /** Starts a load: of the first page again, or of the page after those loaded. */
    public void loadBooks(boolean isFirst) {
        if (isFirst) {
            offset = 0;
        }
    }

    /** A page arrived. */
    public void onSuccess(KwList<T> list) {
        offset += list.size();
    }
}
