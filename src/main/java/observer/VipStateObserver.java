package observer;

/**
 * Told when the user's VIP membership changes (key VIP_STATE).
 */
public interface VipStateObserver {
    void onVipTypeChanged(int type);

    void onVipStateChanged();
}
