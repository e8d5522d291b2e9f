package userobserver;

/**
 * Told when the user signs in or out (key USER_INFO); each callback does nothing unless overridden.
 */
public class SimpleUserInfoObserver {

    public void onLoginStateChanged(boolean isAutoLogin, String source, int errorCode) {
    }

    public void onLoginStateChanged(boolean isAutoLogin, String source, String errorMsg) {
    }
}
