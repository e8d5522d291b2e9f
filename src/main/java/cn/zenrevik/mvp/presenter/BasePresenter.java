package cn.zenrevik.mvp.presenter;

import org.json.JSONObject;

import cn.zenrevik.application.App;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.thread.KwThreadPool;

/**
 * A screen's presenter: asks the server off the main thread and hands the parsed answer to the
 * attached view on the main thread, or null when the request or parsing failed.
 */
public abstract class BasePresenter<V> {
    private static final String TAG = "BasePresenter";

    protected V view;

    /** Reads an answer's JSON into what the view shows. */
    public interface Parser<R> {
        R parse(JSONObject json) throws Exception;
    }

    /** Gets the parsed answer, null on failure. */
    public interface Callback<R> {
        void onResult(R result);
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    protected <R> void request(final String url, final Parser<R> parser, final Callback<R> callback) {
        KwThreadPool.execute(KwThreadPool.JobType.NET, () -> {
            R result = null;
            try {
                String text = TsUrls.fetch(url);
                if (text != null) {
                    result = parser.parse(new JSONObject(text));
                }
            } catch (Exception e) {
                Logger.e(TAG, "request " + url, e);
            }
            final R answer = result;
            App.getMainHandler().post(() -> {
                if (view != null) {
                    callback.onResult(answer);
                }
            });
        });
    }
}
