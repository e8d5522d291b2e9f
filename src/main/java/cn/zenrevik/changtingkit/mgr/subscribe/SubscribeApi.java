package cn.zenrevik.changtingkit.mgr.subscribe;

/**
 * A subscribe request.
 */
public class SubscribeApi {
    /** Gets the subscribe state after the request, or a failure. */
    public interface SubscribeCallback {
        void onResult(boolean requestResult);

        void onFailed();
    }
}
