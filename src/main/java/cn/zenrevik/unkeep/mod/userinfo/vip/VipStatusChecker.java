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
}
