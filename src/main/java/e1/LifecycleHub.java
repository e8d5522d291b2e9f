package e1;

/**
 * Holds the app's one lifecycle dispatcher.
 */
public final class LifecycleHub {
    public static final LifecycleDispatcher DISPATCHER = new LifecycleDispatcher();

    private LifecycleHub() {
    }
}
