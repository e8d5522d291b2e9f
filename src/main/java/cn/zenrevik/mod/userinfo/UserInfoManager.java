package cn.zenrevik.mod.userinfo;

import event.EventCenter;
import event.EventKeys;
import observer.VipStateObserver;

/**
 * The signed-in user's VIP state as the screens ask for it. A user is unpaid until a VIP answer
 * of the sign-in service sets the state, and a VIP whose end time has passed is no VIP.
 */
public class UserInfoManager {
    /** 0 none, 1 VIP, 2 SVIP. */
    private static volatile int vipType;
    /** When the VIP ends, in ms since the epoch; 0 when the user never had VIP. */
    private static volatile long vipEndTime;

    public static boolean isVip() {
        return vipType >= 1 && vipEndTime > System.currentTimeMillis();
    }

    public static boolean isSvip() {
        return vipType == 2 && vipEndTime > System.currentTimeMillis();
    }

    public static long getVipEndTime() {
        return vipEndTime;
    }

    /**
     * The VIP state that a login or VIP answer sets; type 0 none, 1 VIP, 2 SVIP. A change is told
     * to the VIP_STATE observers.
     */
    public static void setVipState(final int type, long endTime) {
        boolean changed = type != vipType || endTime != vipEndTime;
        vipType = type;
        vipEndTime = endTime;
        if (changed) {
            EventCenter.getInstance().asyncNotify(EventKeys.VIP_STATE, new EventCenter.Caller<VipStateObserver>() {
                @Override
                public void call() {
                    ob.onVipTypeChanged(type);
                    ob.onVipStateChanged();
                }
            });
        }
    }

    public static cn.zenrevik.unkeep.mod.userinfo.UserInfoManager getInstance() {
        return cn.zenrevik.unkeep.mod.userinfo.UserInfoManagerHolder.getInstance();
    }

    public static cn.zenrevik.base.bean.UserInfo getUserInfo() {
        return getInstance().getUserInfo();
    }

    public static cn.zenrevik.base.bean.UserInfo getCurrentUser() {
        return getUserInfo();
    }

    public static boolean isLogin() {
        return getUserInfo().getUserId() == cn.zenrevik.base.bean.UserInfo.STATE_LOGIN;
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static void refreshUserInfo() {
        getInstance().refreshUserInfo();
    }
}
