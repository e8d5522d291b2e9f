package cn.zenrevik.unkeep.base.utils;

import java.util.Locale;

/**
 * Where the device is, as far as the catalogue's copyright goes: the catalogue is licensed for the
 * mainland (CN) only, and the device's region is that of its locale.
 */
public class LocationCopyrightHelper {
    private static final String LICENSED_REGION = "CN";
    private static final LocationCopyrightHelper INSTANCE = new LocationCopyrightHelper();

    public static LocationCopyrightHelper getInstance() {
        return INSTANCE;
    }

    public String getLocation() {
        return Locale.getDefault().getCountry();
    }

    /** The device's public address is not known to the app. */
    public String getIp() {
        return "";
    }

    public boolean hasCopyright() {
        return LICENSED_REGION.equalsIgnoreCase(getLocation());
    }
}
