package contract;

import java.util.List;

import cn.zenrevik.bean.BookBean;

/**
 * A list of books.
 */
public interface SearchResultView {
    void showBookList(List<BookBean> bookList);

    /** A page failed: 2 no network, 3 nothing there, else a server error. */
    void onLoadError(int type);

    void onDetachView();
}
