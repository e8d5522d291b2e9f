package cn.zenrevik.unkeep.base.utils;

/**
 * Which entitlement rules apply to the user.
 */
public class AuthSwitchUtil {
    /** Users in the licensed region get the domestic VIP rules, all others the overseas ones. */
    public static boolean isDomesticUser() {
        return LocationCopyrightHelper.getInstance().hasCopyright();
    }
}
