package p0;

import cn.zenrevik.bean.online.BookChargeInfo;
import event.EventCenter;
import r0.BookChargeParams;

/**
 * Sends the audiobook charge queries.
 */
public class BookChargeRequester {

    /** Asks what a book costs. */
    public static BookChargeRequest request(BookChargeParams params, final BookChargeCallback<BookChargeInfo> callback) {
        final BookChargeRequest request = new BookChargeRequest(params);
        EventCenter.getInstance().post(new EventCenter.DispatchTask() {
            @Override
            public void call() {
                callback.onResult(request, null);
            }
        });
        return request;
    }
}
