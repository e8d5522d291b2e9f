/*
 * Holds the signed-in car account's identity for the pay centre in class-wide static fields, each
 * read through its own static getter. All callers share one copy, and a getter answers null until
 * its field has a value.
 */
package account;

/**
 * The signed-in car account the pay centre is told about.
 */
public class CarAccount {
    private static String userName;

    public static String getUserName() {
        return userName;
    }

    private static String appUid;

    public static String getAppUid() {
        return appUid;
    }

    private static String uid;

    public static String getUid() {
        return uid;
    }

    private static String cid;

    public static String getCid() {
        return cid;
    }

    private static String sid;

    public static String getSid() {
        return sid;
    }

    private static String deviceModel;

    public static String getDeviceModel() {
        return deviceModel;
    }

    private static String ip;

    public static String getIp() {
        return ip;
    }
}
