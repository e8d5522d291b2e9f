/*
 * Loads one ranking's books for a tag, page by page, and reports start, failure codes or the
 * books.
 */
package cn.zenrevik.mvp.presenter;

import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.bean.TSChildTagListInfo;
import contract.TingShuRankView;

/**
 * Loads the books of a ranking page by page (pages count from 1).
 */
public class TingShuRankPresenter extends BasePresenter<TingShuRankView> {

    public void loadRankBooks(TSChildTagListInfo ranking, int tagId, int page, int pageSize) {
        if (!NetworkStateUtil.isAvailable()) {
            view.onLoadFailed(ClassifyChildPresenter.CODE_NO_NET);
            return;
        }
        view.onLoadStart();
        // Unlike the offset-based presenters, this request sends the page number itself.
        request(TsUrls.url("rank/books", "tag", tagId, "id", ranking.getId(), "page", page, "size", pageSize), BookParser::parseBooks, books -> {
            if (books == null) {
                view.onLoadFailed(ClassifyChildPresenter.CODE_ERROR);
            } else if (books.size() == 0 && page == 1) {
                view.onLoadFailed(ClassifyChildPresenter.CODE_EMPTY);
            } else {
                view.onBooksLoaded(books);
            }
        });
    }
}
