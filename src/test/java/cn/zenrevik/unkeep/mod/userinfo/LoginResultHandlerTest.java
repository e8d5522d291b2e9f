/*
 * Feeds LoginResultHandler two base64-encoded replies, a successful login and a failed one. A
 * listener on LOGIN_EVENT records each posted result, and the main looper is idled so the posts
 * arrive before anything is checked. The success must leave the user logged in with VIP but not
 * SVIP, keep the nick, and store uid and sid in ConfigManager.
 */
package cn.zenrevik.unkeep.mod.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.config.ConfigManager;
import cn.zenrevik.base.http.HttpResult;
import cn.zenrevik.kwmusiccar.ui.dialog.LoginResultListener;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import event.EventCenter;
import event.EventKeys;

@RunWith(RobolectricTestRunner.class)
public class LoginResultHandlerTest {

    /**
     * Wraps the reply text as an ok HttpResult whose data is the text in Base64, the form the
     * handler decodes.
     */
    private static HttpResult answer(String text) {
        HttpResult result = new HttpResult();
        result.ok = true;
        result.data = Base64.encode(text.getBytes(), Base64.DEFAULT);
        return result;
    }

    @Test
    public void aLoginAnswerKeepsTheUserAndItsVipStateAndAFailureIsPostedWithItsError() {
        List<String> posted = new ArrayList<>();
        EventCenter.getInstance().attach(EventKeys.LOGIN_EVENT, new LoginResultListener() {
            @Override
            public void onLoginResult(boolean isSuccess, String msg, String userid) {
                posted.add(isSuccess + " " + msg + " " + userid);
            }
        });
        // An expiry one day (86400 seconds) after now, in epoch seconds, so the VIP state is still
        // current.
        long end = System.currentTimeMillis() / 1000 + 86400;
        new LoginResultHandler(new UserInfo(), UserInfo.LOGIN_TYPE_2).handleLoginResult(
                answer("result=succ&uid=42&sid=s42&nick=Li&vip_type=1&vip_expire=" + end));
        new LoginResultHandler(new UserInfo(), UserInfo.LOGIN_TYPE_2).handleLoginResult(
                answer("result=fail&msg=bad%20password&enum=3"));
        // Runs the posted login events, which arrive on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // The success is posted with "succ" and user id -1; the failure is posted with its
        // URL-decoded message and its enum value 3 in the user id slot.
        assertEquals("[true succ -1, false bad password 3]", posted.toString());
        assertTrue(UserInfoManager.isLogin());
        assertTrue(UserInfoManager.isVip());
        assertFalse(UserInfoManager.isSvip());
        assertEquals("Li", UserInfoManager.getUserInfo().getEmail());
        assertEquals("42", ConfigManager.getString("", "login_uid", ""));
        assertEquals("s42", ConfigManager.getString("", "login_sid", ""));
        // The user is shared state held by UserInfoManagerHolder, so it is cleared for the tests
        // that follow.
        UserInfoManagerHolder.getInstance().clearUserInfo();
    }
}
