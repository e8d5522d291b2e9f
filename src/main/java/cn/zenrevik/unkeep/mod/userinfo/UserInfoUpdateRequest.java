/*
 * Login handler for user-info update requests: the user and login type go to BaseLoginHandler
 * unchanged, and only the handling of the HTTP result is overridden here.
 */
package cn.zenrevik.unkeep.mod.userinfo;

import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.http.HttpResult;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

import v2.LibInitializer;

public class UserInfoUpdateRequest extends BaseLoginHandler {

    static {
        LibInitializer.init("", "");
    }

    public UserInfoUpdateRequest(UserInfo userInfo, int loginType) {
        super(userInfo, loginType);
    }

    @Override
    public void handleResult(HttpResult result) {
        byte[] switches1;
        // The body runs only when the switch bit is clear or SwordProxy declines call 13857, and
        // then only for a non-null, OK result with text; CRLF pairs are stripped before the
        // search.
        if (((switches1 = SwordSwitches.switches1) == null || (switches1[1732] >> 0 & 1) <= 0 || !SwordProxy.proxyOneArg(result, this, 13857).isSupported) && result != null && result.isOk() && result.dataToString() != null) {
            String str = result.dataToString().replaceAll("\r\n", "");
            str.indexOf("result=ok");
        }
    }
}
