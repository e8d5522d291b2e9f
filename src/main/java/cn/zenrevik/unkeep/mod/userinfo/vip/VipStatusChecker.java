package cn.zenrevik.unkeep.mod.userinfo.vip;

import cn.zenrevik.mod.userinfo.UserInfoManager;

/**
 * Checks of the user's VIP state.
 */
public class VipStatusChecker {

    /** Whether the user had a VIP that has ended. */
    public static boolean isExpired() {
        long end = UserInfoManager.getVipEndTime();
        return end > 0 && end <= System.currentTimeMillis();
    }

    /** The bit at index of a VIP type or pay flag value. */
    public static int checkBit(int value, int index) {
        return value >> index & 1;
    }
}
