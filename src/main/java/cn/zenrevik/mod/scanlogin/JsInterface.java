package cn.zenrevik.mod.scanlogin;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.unkeep.mod.userinfo.LoginResultHandler;
import event.EventCenter;

/**
 * The bridge of the QR-scan login page ("KuwoInterface"): the page hands over the login answer
 * once the code was scanned and confirmed, and is told when the night mode changes.
 */
public class JsInterface {
    private final WebView webView;

    public JsInterface(WebView webView) {
        this.webView = webView;
    }

    /** @param json the sign-in service's answer: ret, msg, sid and the userInfo object */
    @JavascriptInterface
    public void loginResult(String json) {
        new LoginResultHandler(new UserInfo(), UserInfo.LOGIN_TYPE_6).handleJsonResult(json);
    }

    public void notifyDeepSwitch(final boolean nightMode) {
        EventCenter.getInstance().post(new EventCenter.DispatchTask() {
            @Override
            public void call() {
                webView.loadUrl("javascript:deepSwitch(" + nightMode + ")");
            }
        });
    }
}
