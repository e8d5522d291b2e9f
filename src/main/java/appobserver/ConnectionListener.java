package appobserver;

/**
 * Observer of the app's skin (key SKIN).
 */
public interface ConnectionListener {
    void onDeepModeChanged(boolean nightMode);

    void onSkinChanged();
}
