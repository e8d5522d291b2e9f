/*
 * Serves the search result screen. It pages related books by offset and plays a book by fetching
 * its first chapters and starting playback at index 0.
 */
package cn.zenrevik.mvp.presenter;

import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.kwmusiccar.util.AudioFocusManager;
import contract.SearchResultView;

/**
 * Loads the books related to a book page by page (pages count from 0), and plays a book from its
 * first chapter.
 */
public class SearchResultPresenter extends BasePresenter<SearchResultView> {

    public void loadBooks(BookBean book, int page, int pageSize) {
        if (!NetworkStateUtil.isAvailable()) {
            view.onLoadError(ClassifyChildPresenter.CODE_NO_NET);
            return;
        }
        // Page 0 asks for offset 0; page 3 with pageSize 10 asks for offset 30.
        request(TsUrls.url("related", "id", book.mBookId, "offset", page * pageSize, "size", pageSize), BookParser::parseBooks, books -> {
            if (books == null) {
                view.onLoadError(ClassifyChildPresenter.CODE_ERROR);
            } else if (books.size() == 0 && page == 0) {
                view.onLoadError(ClassifyChildPresenter.CODE_EMPTY);
            } else {
                view.showBookList(books.getList());
            }
        });
    }

    public void playBook(final BookBean book) {
        // Only the first 30 chapters are fetched, with no network or charge check. A failed
        // request or a book with no chapters does nothing, and the view is not told.
        request(TsUrls.url("chapters", "id", book.mBookId, "offset", 0, "size", 30), json -> ChapterListPresenter.parse(book, json), info -> {
            if (info != null && info.getChapterBeans().size() > 0) {
                AudioFocusManager.getInstance().play(book, info.getChapterBeans(), 0);
            }
        });
    }
}
