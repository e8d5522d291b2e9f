/*
 * Loads one sub-category's books by offset for the category detail screen. It owns the result
 * codes that several other presenters reuse.
 */
package cn.zenrevik.mvp.presenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.SubClassifyBean;
import mvpview.ClassifyChildDetailView;

/**
 * Loads the books of a sub-category page by page.
 */
public class ClassifyChildPresenter extends BasePresenter<ClassifyChildDetailView> {
    /**
     * Codes 2 to 4 are also sent by ChapterListPresenter, SearchResultPresenter and
     * TingShuRankPresenter.
     */
    public static final int CODE_NO_NET = 2;
    public static final int CODE_EMPTY = 3;
    public static final int CODE_ERROR = 4;

    public void requestBooks(SubClassifyBean sub, int offset, int size) {
        if (!NetworkStateUtil.isAvailable()) {
            view.onLoadFinished(CODE_NO_NET);
            return;
        }
        request(TsUrls.url("books", "classify", sub.id, "offset", offset, "size", size), BookParser::parseBooks, books -> {
            if (books == null) {
                view.onLoadFinished(CODE_ERROR);
            } else if (books.size() == 0 && offset == 0) {
                view.onLoadFinished(CODE_EMPTY);
            } else {
                view.onBooksLoaded(books);
            }
        });
    }
}
