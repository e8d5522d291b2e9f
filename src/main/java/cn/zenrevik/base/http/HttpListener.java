package cn.zenrevik.base.http;

/** Callbacks of an asynchronous HttpSession request, delivered on the session's handler. */
public interface HttpListener {
    void onStart(HttpSession session, int contentLength, HttpResult result);

    void onProgress(HttpSession session, int contentLength, int downloadedLength, byte[] data, int len);

    void onFinish(HttpSession session, HttpResult result);

    void onFailed(HttpSession session, HttpResult result);
}
