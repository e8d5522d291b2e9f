package cn.zenrevik.base.log.sevicelevel.bean;

/**
 * The service level logs of the login.
 */
public class LoginLog {
    public enum LogType {
        LoginFail
    }
}
