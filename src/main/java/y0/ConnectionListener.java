package y0;

/**
 * Observer of the connection to the play service (key CONNECTION).
 */
public interface ConnectionListener {
    void onConnectionChanged(boolean connected);

    void onServiceReady();
}
