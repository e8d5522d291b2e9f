/*
 * Runs each charge query or chapter-list query on the NET thread pool and parses the JSON reply.
 * It then posts the parsed answer, or null on any failure, to the main thread through EventCenter.
 * Each call returns a BookChargeRequest at once; cancelling it before the posted task runs keeps
 * the callback from being called, though the fetch itself still runs to the end.
 */
package p0;

import org.json.JSONObject;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.thread.KwThreadPool;
import cn.zenrevik.bean.online.BookChargeInfo;
import cn.zenrevik.mvp.presenter.TsUrls;
import event.EventCenter;
import r0.BookChargeParams;

/**
 * Sends the audiobook charge queries.
 */
public class BookChargeRequester {

    /** Asks the server what a book costs; the answer is null when there is none. */
    public static BookChargeRequest request(final BookChargeParams params, final BookChargeCallback<BookChargeInfo> callback) {
        // Made and returned before the job runs, so the caller can cancel it straight away.
        final BookChargeRequest request = new BookChargeRequest(params);
        KwThreadPool.execute(KwThreadPool.JobType.NET, () -> {
            BookChargeInfo info = null;
            try {
                // A missing key, a wrong type or a body that is not JSON throws here and lands in
                // the catch, so an incomplete answer is never delivered.
                JSONObject json = new JSONObject(TsUrls.fetch(TsUrls.url("charge", "id", params.getBookId())));
                info = new BookChargeInfo();
                info.bookId = json.getLong("bookId");
                info.payType = json.getInt("payType");
                info.price = json.getInt("price");
                // Follows payType alone: 3 gives true, and any other value, such as 1, gives
                // false.
                info.isVIP = info.payType == 3;
            } catch (Exception e) {
                Logger.e("BookChargeRequester", "charge " + params.getBookId(), e);
                // Clears any object that was built before a later field threw, so the callback
                // gets null rather than a half-filled info.
                info = null;
            }
            final BookChargeInfo answer = info;
            EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                @Override
                public void call() {
                    // Checked on the main thread at delivery time; cancelled is volatile, so a
                    // cancel from another thread is seen here.
                    if (!request.isCancelled()) {
                        callback.onResult(request, answer);
                    }
                }
            });
        });
        return request;
    }

    /** Asks the server for count chapters of a book from offset; the answer is null when there is none. */
    public static BookChargeRequest request(final param.ChapterListParams params, final BookChargeCallback<cn.zenrevik.bean.online.ChapterListInfo> callback) {
        // Built with null params, so getParams answers null for chapter-list queries.
        final BookChargeRequest request = new BookChargeRequest(null);
        KwThreadPool.execute(KwThreadPool.JobType.NET, () -> {
            cn.zenrevik.bean.online.ChapterListInfo info = null;
            try {
                cn.zenrevik.bean.BookBean book = new cn.zenrevik.bean.BookBean();
                book.mBookId = params.getBookId();
                // The book passed to parse has only mBookId set.
                info = cn.zenrevik.mvp.presenter.ChapterListPresenter.parse(book, new JSONObject(TsUrls.fetch(
                        TsUrls.url("chapters", "id", params.getBookId(), "offset", params.getOffset(), "size", params.getCount()))));
            } catch (Exception e) {
                // info is still null here, because it is assigned only after parse returns.
                Logger.e("BookChargeRequester", "chapters " + params.getBookId(), e);
            }
            final cn.zenrevik.bean.online.ChapterListInfo answer = info;
            EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                @Override
                public void call() {
                    if (!request.isCancelled()) {
                        callback.onResult(request, answer);
                    }
                }
            });
        });
        return request;
    }
}
