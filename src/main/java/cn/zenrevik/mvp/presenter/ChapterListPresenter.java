package cn.zenrevik.mvp.presenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.bean.online.ChapterListInfo;
import cn.zenrevik.changtingkit.mgr.download.DownloadState;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import contract.ChapterListView;
import downloadmgr.DownloadManager;
import downloadtask.DownloadItem;
import p0.BookChargeRequester;
import r0.BookChargeParams;

/**
 * Loads a book's chapters page by page (pages count from 0), from the server or, in download mode,
 * from the finished downloads; then what the book's charge allows of each chapter.
 */
public class ChapterListPresenter extends BasePresenter<ChapterListView> {

    public void fetchChapters(BookBean book, int page, int pageSize, boolean isDownload) {
        if (isDownload) {
            List<ChapterBean> done = new ArrayList<>();
            for (DownloadItem item : DownloadManager.getInstance().getItems()) {
                if (item.book.mBookId == book.mBookId && item.state == DownloadState.Finished) {
                    done.add(item.chapter);
                }
            }
            List<ChapterBean> pageList = done.subList(Math.min(done.size(), page * pageSize), Math.min(done.size(), (page + 1) * pageSize));
            view.onChapterListResult(new ChapterListInfo(done.size(), new ArrayList<>(pageList)));
            return;
        }
        if (!NetworkStateUtil.isAvailable()) {
            view.showLoadError(ClassifyChildPresenter.CODE_NO_NET);
            return;
        }
        request(TsUrls.url("chapters", "id", book.mBookId, "offset", page * pageSize, "size", pageSize), json -> parse(book, json), info -> {
            if (info == null) {
                view.showLoadError(ClassifyChildPresenter.CODE_ERROR);
            } else if (info.getTotal() == 0) {
                view.showLoadError(ClassifyChildPresenter.CODE_EMPTY);
            } else {
                view.onChapterListResult(info);
            }
        });
    }

    /** Marks what each chapter allows: free ones, and SVIP ones for an SVIP user; paid ones are not bought. */
    public void processChapters(BookBean book, final ChapterListInfo info) {
        BookChargeParams params = new BookChargeParams();
        params.setBookId(book.mBookId);
        BookChargeRequester.request(params, (request, charge) -> {
            if (view == null) {
                return;
            }
            for (ChapterBean chapter : info.getChapterBeans()) {
                chapter.canplay = chapter.mPayType == 0 || (charge != null && charge.isVIP && UserInfoManager.isSvip());
                chapter.candownload = chapter.canplay;
            }
            view.showChapters(info, info.getChapterBeans());
        });
    }

    static ChapterListInfo parse(BookBean book, JSONObject json) throws Exception {
        JSONArray array = json.getJSONArray("list");
        List<ChapterBean> chapters = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            ChapterBean chapter = new ChapterBean();
            chapter.mRid = item.getLong("rid");
            chapter.mBookId = book.mBookId;
            chapter.mName = item.getString("name");
            chapter.mPayType = item.getInt("pay");
            chapters.add(chapter);
        }
        return new ChapterListInfo(json.getInt("total"), chapters);
    }
}
