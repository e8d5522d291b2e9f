package cn.zenrevik.unkeep.base.utils;

/**
 * The location the FM list is asked for; none is chosen until the user picks one.
 */
public class LocationUtils {
    public static long getLocationId() {
        return cn.zenrevik.base.config.ConfigManager.getLong("location", "location_id", 0L);
    }
}
