package mvpview;

import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.bean.BookBean;

/**
 * The book grid of a sub-category.
 */
public interface ClassifyChildDetailView {
    void onBooksLoaded(KwList<BookBean> books);

    /** A page failed: 2 no network, 3 nothing there, else a server error. */
    void onLoadFinished(int code);
}
