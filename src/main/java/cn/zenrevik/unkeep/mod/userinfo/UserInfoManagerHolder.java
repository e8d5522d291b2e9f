/*
 * Keeps one UserInfoManagerImpl, made when the class loads, and hands every caller that same
 * instance.
 */
package cn.zenrevik.unkeep.mod.userinfo;

/**
 * Holds the app's one UserInfoManager.
 */
public class UserInfoManagerHolder {
    private static final UserInfoManager INSTANCE = new UserInfoManagerImpl();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }
}
