package cn.zenrevik.changtingkit.mgr.subscribe;

/**
 * A subscribe state query.
 */
public class SubscribeQuery {
    /** Gets 2 when subscribed, 1 when not, -2 on a network error. */
    public interface Callback {
        void onResult(int subscribe_status);
    }
}
