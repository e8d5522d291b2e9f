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
        final BookChargeRequest request = new BookChargeRequest(params);
        KwThreadPool.execute(KwThreadPool.JobType.NET, () -> {
            BookChargeInfo info = null;
            try {
                JSONObject json = new JSONObject(TsUrls.fetch(TsUrls.url("charge", "id", params.getBookId())));
                info = new BookChargeInfo();
                info.bookId = json.getLong("bookId");
                info.payType = json.getInt("payType");
                info.price = json.getInt("price");
                info.isVIP = info.payType == 3;
            } catch (Exception e) {
                Logger.e("BookChargeRequester", "charge " + params.getBookId(), e);
            }
            final BookChargeInfo answer = info;
            EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                @Override
                public void call() {
                    callback.onResult(request, answer);
                }
            });
        });
        return request;
    }
}
