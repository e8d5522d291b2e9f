package cn.zenrevik.changtingkit.verify;

/**
 * Told, on the main thread, how a chapter charge query went.
 */
public interface ChargeListener {
    void onStart(ChargeRequest request, MusicChargeTask task);

    /** Each chapter of the request's task holds its canplay, candownload and pay type. */
    void onSuccess(ChargeRequest request);

    void onFailed(ChargeRequest request);
}
