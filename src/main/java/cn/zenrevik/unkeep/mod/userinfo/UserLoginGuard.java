/*
 * Keeps a process-wide login flag and combines it with the VIP type from UserInfoManagerHolder to
 * answer whether the user counts as logged in.
 */
package cn.zenrevik.unkeep.mod.userinfo;

import cn.zenrevik.base.bean.UserInfo;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class UserLoginGuard {

    /**
     * Shared by all callers in the process; login sets it and logout clears it.
     */
    private static boolean loggedIn;

    public static boolean isLoggedIn() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1726] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 13812);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // True only when the flag is set and the VIP type equals UserInfo.STATUS_TWO; a set flag
        // with any other VIP type still gives false.
        if (loggedIn) {
            if (UserInfoManagerHolder.getInstance().getVipType() == UserInfo.STATUS_TWO) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static void login() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1726] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(null, null, 13810).isSupported) {
            return;
        }
        // The flag is set before refreshUserInfo is called.
        loggedIn = true;
        cn.zenrevik.mod.userinfo.UserInfoManager.refreshUserInfo();
    }

    public static void logout() {
        // Clears only the flag, with no SwordProxy check and no change to stored user info.
        loggedIn = false;
    }
}
