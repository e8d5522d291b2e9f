package cn.zenrevik.unkeep.mod.userinfo;

import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.http.HttpResult;

/**
 * Handles the answer of one sign-in request for the user it fills.
 */
public abstract class BaseLoginHandler {
    protected final UserInfo userInfo;
    protected final int actType;

    public BaseLoginHandler(UserInfo userInfo, int actType) {
        this.userInfo = userInfo;
        this.actType = actType;
    }

    public void handleResult(HttpResult result) {
        handleLoginResult(result);
    }

    public void handleLoginResult(HttpResult result) {
    }
}
