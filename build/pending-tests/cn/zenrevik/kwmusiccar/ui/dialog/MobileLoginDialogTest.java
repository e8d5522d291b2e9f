package cn.zenrevik.kwmusiccar.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.indicator.KwIndicator;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import server.Served;

@RunWith(RobolectricTestRunner.class)
public class MobileLoginDialogTest {
    private MobileLoginDialog dialog;

    @Before
    public void openFromTheStartedApp() throws Exception {
        Served.start();
        // MainActivity's NEED_LOGIN answer; MainActivity itself starts once its start page is in
        dialog = (MobileLoginDialog) ConfirmDialogUtil.showLoginDialog(
                Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(3, ((KwIndicator) dialog.findViewById(R.id.indicator)).getChildCount());
    }

    @After
    public void close() {
        dialog.dismiss();
    }

    @Test
    public void accountLoginClosesTheDialogLoggedIn() throws Exception {
        ((EditText) dialog.findViewById(R.id.loginName)).setText("driver");
        ((EditText) dialog.findViewById(R.id.loginPsw)).setText("revird");
        dialog.findViewById(R.id.btnLogin).performClick();
        Served.await(() -> !dialog.isShowing());
        assertTrue(UserInfoManager.isLogin());
        assertEquals("driver", UserInfoManager.getUserInfo().getEmail());
    }

    @Test
    public void smsLoginWithAWrongCodeShowsTheErrorAndARightOneLogsIn() throws Exception {
        ((ViewPager) dialog.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.phoneNum)).setText("13800001234");
        ((EditText) dialog.findViewById(R.id.msgCode)).setText("0000");
        dialog.findViewById(R.id.checkAccept).performClick();
        dialog.findViewById(R.id.btnRegist).performClick();
        Served.await(() -> "账号或验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.msgCode)).setText("1234");
        dialog.findViewById(R.id.btnRegist).performClick();
        Served.await(() -> !dialog.isShowing());
        assertEquals("13800001234", UserInfoManager.getUserInfo().getUserName());
    }
}
