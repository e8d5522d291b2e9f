/*
 * Both requests go through one collect call whose op is get or add, run on the network thread
 * pool, and post their answer through EventCenter to the caller's callback. A failed request,
 * whether from the network or the JSON, becomes null in collect, which querySubscribeState turns
 * into -2 and subscribe turns into onFailed.
 */
package cn.zenrevik.changtingkit.mgr.subscribe;

import org.json.JSONObject;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.thread.KwThreadPool;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.mvp.presenter.TsUrls;
import event.EventCenter;

/**
 * The user's book subscriptions, kept by the server as the user's collected books; answers come
 * on the main thread.
 */
public class SubscribeManager {
    private static final SubscribeManager INSTANCE = new SubscribeManager();

    public static SubscribeManager getInstance() {
        return INSTANCE;
    }

    public void querySubscribeState(final long bookId, final SubscribeQuery.Callback callback) {
        KwThreadPool.execute(KwThreadPool.JobType.NET, () -> {
            Boolean collected = collect(bookId, "get");
            // Maps the answer to SubscribeQuery's codes: null gives -2, true gives 2, false gives
            // 1.
            final int status = collected == null ? -2 : collected ? 2 : 1;
            EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                @Override
                public void call() {
                    callback.onResult(status);
                }
            });
        });
    }

    public void subscribe(final BookBean book, final SubscribeApi.SubscribeCallback callback) {
        KwThreadPool.execute(KwThreadPool.JobType.NET, () -> {
            final Boolean collected = collect(book.mBookId, "add");
            EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                @Override
                public void call() {
                    if (collected == null) {
                        callback.onFailed();
                    } else {
                        callback.onResult(collected);
                    }
                }
            });
        });
    }

    private static Boolean collect(long bookId, String op) {
        try {
            // The reply must be JSON with a boolean collected field; a missing field throws and
            // ends as null.
            String text = TsUrls.fetch(TsUrls.url("collect", "id", bookId, "uid", UserInfoManager.getUserInfo().getUid(), "op", op));
            return new JSONObject(text).getBoolean("collected");
        } catch (Exception e) {
            Logger.e("SubscribeManager", "collect " + bookId + " " + op, e);
            return null;
        }
    }
}
