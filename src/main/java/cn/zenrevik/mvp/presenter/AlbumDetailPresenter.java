/*
 * Drives a book's detail screen. Book info and collect state come back through
 * BasePresenter.request, which delivers only while a view is attached. The collect state is kept
 * in a field, so toggling depends on the earlier load. Charge info goes through
 * BookChargeRequester and is handed to the view as a ChargeInfoCallback.
 */
package cn.zenrevik.mvp.presenter;

import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import event.EventCenter;
import event.EventKeys;
import listener.BookCollectListener;
import mvpview.AlbumDetailView;
import mvpview.ChargeInfoCallback;
import p0.BookChargeRequester;
import r0.BookChargeParams;

/**
 * Loads a book's info, the user's collect state and the book's charge; toggles the collect state
 * and tells the OBSERVER_COLLECT listeners.
 */
public class AlbumDetailPresenter extends BasePresenter<AlbumDetailView> {
    /**
     * Sent to the view when there is no network. Every other failure is reported as -1.
     */
    public static final int ERR_NO_NET = 30000;
    /**
     * The last known collect state, false until loaded. changeCollectState reads it to choose
     * "del" or "add", so requestCollectState should have run first, or a collected book is sent
     * "add".
     */
    private boolean collected;

    public void requestBookInfo(BookBean book) {
        if (!NetworkStateUtil.isAvailable()) {
            view.onLoadFailed(ERR_NO_NET);
            return;
        }
        // A null result means the fetch returned nothing or the JSON did not parse. parseBook
        // itself reads every field optionally.
        request(TsUrls.url("book", "id", book.mBookId), BookParser::parseBook, info -> {
            if (info == null) {
                view.onLoadFailed(-1);
            } else {
                view.onBookInfoLoaded(info);
            }
        });
    }

    public void requestCollectState(BookBean book) {
        // A signed-out user is shown as not collecting, with no request.
        if (!UserInfoManager.isLogin()) {
            view.onCollectStateLoaded(collected = false);
            return;
        }
        request(collectUrl(book, "get"), json -> json.getBoolean("collected"), state -> {
            // On a failed request both the field and the view keep their old state.
            if (state != null) {
                view.onCollectStateLoaded(collected = state);
            }
        });
    }

    public void changeCollectState(final BookBean book) {
        request(collectUrl(book, collected ? "del" : "add"), json -> json.getBoolean("collected"), state -> {
            // If the request fails, the old state is kept, and the observers are still told, with
            // the unchanged value. The view is never called here. If it was detached first, the
            // callback does not run at all, so neither the field nor the observers change.
            final boolean now = state == null ? collected : state;
            collected = now;
            EventCenter.getInstance().asyncNotify(EventKeys.OBSERVER_COLLECT, new EventCenter.Caller<BookCollectListener>() {
                @Override
                public void call() {
                    ob.onCollectChanged(book, now);
                }
            });
        });
    }

    public void requestChargeInfo(long bookId) {
        BookChargeParams params = new BookChargeParams();
        params.setBookId(bookId);
        BookChargeRequester.request(params, (request, info) -> {
            // This callback does not pass through BasePresenter, so it checks the view itself. The
            // attached view must implement ChargeInfoCallback or the casts below throw.
            if (view == null) {
                return;
            }
            if (info == null) {
                ((ChargeInfoCallback) view).onChargeInfoFailed(-1);
            } else {
                ((ChargeInfoCallback) view).onChargeInfoLoaded(info);
            }
        });
    }

    private static String collectUrl(BookBean book, String op) {
        // For book 12, user 34 and op "add" this gives host +
        // "tingshu/collect?id=12&uid=34&op=add".
        return TsUrls.url("collect", "id", book.mBookId, "uid", UserInfoManager.getUserInfo().getUid(), "op", op);
    }
}
