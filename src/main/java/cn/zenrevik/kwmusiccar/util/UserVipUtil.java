package cn.zenrevik.kwmusiccar.util;

import cn.zenrevik.mod.userinfo.UserInfoManager;

/**
 * VIP checks for the screens.
 */
public class UserVipUtil {
    private static final UserVipUtil INSTANCE = new UserVipUtil();

    public static UserVipUtil getInstance() {
        return INSTANCE;
    }

    public boolean isVip() {
        return UserInfoManager.isVip();
    }

    /** Whether the user lacks the audiobook (SVIP) membership that VIP books ask for. */
    public boolean needsVipUpgrade() {
        return !cn.zenrevik.mod.userinfo.UserInfoManager.isSvip();
    }
}
