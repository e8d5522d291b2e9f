package cn.zenrevik.base.util;

import cn.zenrevik.base.config.ConfigManager;

/**
 * The car's identity as the head unit reports it.
 */
public class DeviceInfo {
    /** The car's VIN, as the head unit saved it; "" when it did not. */
    public static String getVinCode() {
        return ConfigManager.getString("", "vin_code", "");
    }

    /** The car's VIN must be known before the app plays. */
    public static boolean needVinCheck() {
        return true;
    }
}
