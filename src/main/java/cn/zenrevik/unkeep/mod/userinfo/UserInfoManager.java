/*
 * Declares the contract of the user-account module: reading user and VIP info, live or cached,
 * setting the VIP token, credentials, login type and user and VIP type codes, and saving,
 * updating, refreshing or clearing the stored user.
 */
package cn.zenrevik.unkeep.mod.userinfo;

import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.bean.VipUserInfo;

import modules.BaseModule;

public interface UserInfoManager extends BaseModule {
    VipUserInfo getVipUserInfo();

    void setVipToken(String vipToken);

    VipUserInfo getVipUserInfoCache();

    void setUserInfoCache(UserInfo userInfoCache);

    void setUserType(int type);

    void setCredentials(String username, String password);

    void refreshUserInfo();

    boolean isVip();

    void saveUserInfo(UserInfo mInfo);

    void setVipType(int type);

    int getUserType();

    void clearUserInfo();

    UserInfo getUserInfo();

    void updateUserInfo(UserInfo mInfo);

    int getVipType();

    void setLoginType(String loginType);
}
