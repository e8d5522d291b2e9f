package identity;

/**
 * The device fingerprint (q36) and request sign the URLs carry. The sign needs a key that these
 * files do not hold, so it is empty.
 */
public class SignHelper {
    public static String getQ36() {
        return cn.zenrevik.base.util.DeviceUtil.getDeviceId();
    }

    public static String getSign() {
        return "";
    }
}
