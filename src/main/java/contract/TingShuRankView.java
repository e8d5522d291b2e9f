package contract;

import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.bean.BookBean;

/**
 * The books of one ranking.
 */
public interface TingShuRankView {
    void onLoadStart();

    void onBooksLoaded(KwList<BookBean> books);

    /** A page failed: 2 no network, 3 nothing there, else a server error. */
    void onLoadFailed(int errorType);
}
