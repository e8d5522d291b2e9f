package cn.zenrevik.unkeep.mod.userinfo;

import cn.zenrevik.base.bean.Listener;
import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.bean.VipUserInfo;

/**
 * The user kept after a login; its VIP info sets the VIP state that the screens ask for.
 */
class UserInfoManagerImpl implements UserInfoManager {
    private volatile UserInfo userInfo = new UserInfo();
    private UserInfo userInfoCache;
    private VipUserInfo vipUserInfo;
    private String vipToken;
    private String loginType;
    private String username;
    private String password;
    private int userType;
    private int vipType;

    @Override
    public VipUserInfo getVipUserInfo() {
        return vipUserInfo;
    }

    @Override
    public void setVipToken(String vipToken) {
        this.vipToken = vipToken;
    }

    @Override
    public VipUserInfo getVipUserInfoCache() {
        return vipUserInfo;
    }

    @Override
    public void setUserInfoCache(UserInfo userInfoCache) {
        this.userInfoCache = userInfoCache;
    }

    @Override
    public void setUserType(int type) {
        userType = type;
    }

    @Override
    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public void refreshUserInfo() {
    }

    @Override
    public boolean isVip() {
        return cn.zenrevik.mod.userinfo.UserInfoManager.isVip();
    }

    @Override
    public void saveUserInfo(UserInfo mInfo) {
        userInfo = mInfo;
        Listener vip = mInfo.getVipInfo();
        setVipType(vip == null ? 0 : Math.max(vip.getVipType(), 0));
        cn.zenrevik.mod.userinfo.UserInfoManager.setVipState(vipType, vip == null ? 0 : vip.getVipExpire() * 1000L);
    }

    @Override
    public void setVipType(int type) {
        vipType = type;
    }

    @Override
    public int getUserType() {
        return userType;
    }

    @Override
    public void clearUserInfo() {
        saveUserInfo(new UserInfo());
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void updateUserInfo(UserInfo mInfo) {
        saveUserInfo(mInfo);
    }

    @Override
    public int getVipType() {
        return vipType;
    }

    @Override
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
