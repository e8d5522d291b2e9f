/*
 * Opens MobileLoginDialog the way the app does. It starts the server, detaches observers left by
 * earlier activities, launches MainActivity and sends a NEED_LOGIN play failure so the activity
 * shows the dialog. The tests fill in the dialog's fields and click its buttons, then use
 * Served.await to wait for the network round trip to close the dialog or toast an error. close()
 * dismisses the dialog, destroys the activity and clears the user info, so the next test starts
 * logged out.
 */
package cn.zenrevik.kwmusiccar.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.kwmusiccar.ui.indicator.KwIndicator;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.service.PlayDelegate;
import dialogqueue.LifecycleHub;
import event.EventCenter;
import event.EventKeys;
import server.Served;
import z0.PlayerListener;

@RunWith(RobolectricTestRunner.class)
public class MobileLoginDialogTest {
    private ActivityController<MainActivity> controller;
    private MobileLoginDialog dialog;

    @Before
    public void openFromTheStartedApp() throws Exception {
        Served.start();
        detachLeftovers();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        EventCenter.getInstance().syncNotify(EventKeys.PLAYER_OBSERVER, new EventCenter.Caller<PlayerListener>() {
            @Override
            public void call() {
                ob.onPlayFailed(PlayDelegate.ErrorCode.NEED_LOGIN);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (MobileLoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The indicator is expected to have three children; the SMS test later selects pager index
        // 2.
        assertEquals(3, ((KwIndicator) dialog.findViewById(R.id.indicator)).getChildCount());
    }

    @After
    public void close() {
        dialog.dismiss();
        controller.pause().stop().destroy();
        UserInfoManager.getInstance().clearUserInfo();
    }

    /** Other tests leave their MainActivity and its login dialog attached: only this test's answer. */
    @SuppressWarnings("unchecked")
    public static void detachLeftovers() throws Exception {
        // observers is a private map from EventKeys to observer lists, reached by reflection, so
        // renaming or retyping that field breaks every test that calls this method.
        Field field = EventCenter.class.getDeclaredField("observers");
        field.setAccessible(true);
        for (List<Object> observers : ((Map<EventKeys, List<Object>>) field.get(EventCenter.getInstance())).values()) {
            // The pattern matches class names ending in MainActivity$ or MobileLoginDialog$
            // followed by anything, that is the nested and anonymous listener classes of those
            // two; other observers stay registered.
            observers.removeIf(o -> o.getClass().getName().matches(".*\\.(MainActivity|MobileLoginDialog)\\$.*"));
        }
        field = LifecycleHub.class.getDeclaredField("current");
        field.setAccessible(true);
        // Sets current on the LifecycleHub singleton, obtained through Companion.getInstance, back
        // to null so an earlier test's value does not carry over.
        field.set(LifecycleHub.Companion.getInstance(), null);
    }

    @Test
    public void accountLoginClosesTheDialogLoggedIn() throws Exception {
        ((EditText) dialog.findViewById(R.id.loginName)).setText("driver");
        ((EditText) dialog.findViewById(R.id.loginPsw)).setText("revird");
        dialog.findViewById(R.id.btnLogin).performClick();
        // Login completes asynchronously, so the dialog closing is the signal; the stored email
        // must then equal the entered name.
        Served.await(() -> !dialog.isShowing());
        assertTrue(UserInfoManager.isLogin());
        assertEquals("driver", UserInfoManager.getUserInfo().getEmail());

        // a password with '&' and '=' reaches the server whole
        UserInfoManager.getInstance().clearUserInfo();
        // The same dialog is shown again after clearing the user, so setText replaces the values
        // left from the first login.
        dialog.show();
        ((EditText) dialog.findViewById(R.id.loginName)).setText("1=b&a");
        ((EditText) dialog.findViewById(R.id.loginPsw)).setText("a&b=1");
        dialog.findViewById(R.id.btnLogin).performClick();
        // The stored email must match the entered name exactly, which shows it was not split at
        // '&' or '='.
        Served.await(() -> UserInfoManager.isLogin() && "1=b&a".equals(UserInfoManager.getUserInfo().getEmail()));
    }

    @Test
    public void smsLoginWithAWrongCodeShowsTheErrorAndARightOneLogsIn() throws Exception {
        ((ViewPager) dialog.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Idles so the page change to index 2 has settled before its fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.phoneNum)).setText("13800001234");
        ((EditText) dialog.findViewById(R.id.msgCode)).setText("0000");
        dialog.findViewById(R.id.checkAccept).performClick();
        dialog.findViewById(R.id.btnRegist).performClick();
        // A wrong code must toast the server's error text and leave the dialog open; the same
        // button is then pressed again with the code the server accepts.
        Served.await(() -> "账号或验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.msgCode)).setText("1234");
        dialog.findViewById(R.id.btnRegist).performClick();
        Served.await(() -> !dialog.isShowing());
        // An SMS login stores the phone number as the user name.
        assertEquals("13800001234", UserInfoManager.getUserInfo().getUserName());
    }
}
