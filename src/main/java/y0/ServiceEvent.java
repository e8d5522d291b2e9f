package y0;

/**
 * Observer of the play service's state (key SERVICE_EVENT).
 */
public interface ServiceEvent {
    void onServiceStateChanged();
}
