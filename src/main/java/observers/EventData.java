package observers;

/**
 * Observer of login results (key LOGIN_EVENT).
 */
public interface EventData {
    /** @param code the error number of a failed login; "-1" on success */
    void notifyLoginResult(boolean success, String msg, String code);

    void notifyLoginState(boolean online, String state);
}
