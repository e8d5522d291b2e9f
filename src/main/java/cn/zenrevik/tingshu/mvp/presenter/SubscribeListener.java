package cn.zenrevik.tingshu.mvp.presenter;

/** Gets whether the playing book is subscribed, or a failure. */
public interface SubscribeListener {
    void onResult(boolean hasSubscribe);

    void onFailed();
}
