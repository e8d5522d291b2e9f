/*
 * Reads input from a LoginView, checks it, and runs each network request on a KwThreadPool worker
 * so the calling thread is not blocked. Account login hands the raw HttpResult to
 * LoginResultHandler. SMS login hands it the JSON text, and when the handler returns non-zero it
 * notifies LOGIN_EVENT observers of the failure with the message and code. The code request
 * reports back through an EventCenter dispatch task, which either starts the countdown or shows
 * the error. The actions share checkNetwork and requestJson.
 */
package cn.zenrevik.kwmusiccar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.config.ConfigManager;
import cn.zenrevik.base.http.HttpResult;
import cn.zenrevik.base.http.HttpSession;
import cn.zenrevik.base.thread.KwThreadPool;
import cn.zenrevik.base.util.ApiUrlBuilder;
import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.unkeep.mod.userinfo.LoginResultHandler;
import cn.zenrevik.unkeep.vip.web.KwWebView;
import event.EventCenter;
import event.EventKeys;
import observers.EventData;

/**
 * The login dialog's actions: account login, SMS code login, the code request, the password tip
 * and the policy pages. Answers of the sign-in service go to LoginResultHandler, which posts the
 * result under LOGIN_EVENT.
 */
public class LoginPresenter {
    /**
     * ConfigManager key of the saved account name, read under the empty section.
     */
    private static final String KEY_USERNAME = "login_username";
    private final LoginView view;

    /**
     * The context is not kept.
     */
    public LoginPresenter(LoginView view, Context context) {
        this.view = view;
    }

    public String getSavedAccount() {
        // Returns an empty string when no account was saved.
        return ConfigManager.getString("", KEY_USERNAME, "");
    }

    public void login() {
        final String name = view.getLoginName();
        final String password = view.getPassword();
        // A null or empty name or password stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            view.showToast("请输入账号和密码");
            return;
        }
        if (!checkNetwork()) {
            return;
        }
        final UserInfo user = new UserInfo();
        user.setUserName(name);
        if (view.isRememberPassword()) {
            user.setMobile(password);
        }
        view.showLoading("登录中...");
        KwThreadPool.execute(KwThreadPool.JobType.IMMEDIATELY, new Runnable() {
            @Override
            public void run() {
                // Runs on the worker, so both the blocking GET and the handler stay off the
                // calling thread; Build.MODEL sends the device model.
                HttpResult result = new HttpSession().requestGet(ApiUrlBuilder.getLoginUrl(name, password, Build.MODEL));
                new LoginResultHandler(user, UserInfo.LOGIN_TYPE_2).handleResult(result);
            }
        });
    }

    public void getVerifyCode() {
        final String phone = view.getPhoneNum();
        // Only the length is checked, so any 11 characters pass.
        if (phone.length() != 11) {
            view.showToast("请输入正确的手机号");
            return;
        }
        if (!checkNetwork()) {
            return;
        }
        KwThreadPool.execute(KwThreadPool.JobType.IMMEDIATELY, new Runnable() {
            @Override
            public void run() {
                final JSONObject answer = requestJson(ApiUrlBuilder.getMobileLoginUrl(phone));
                // View calls are made inside an EventCenter dispatch task rather than directly on
                // the worker.
                EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                    @Override
                    public void call() {
                        // Success needs ret equal to 0. A missing ret reads as -1 and counts as
                        // failure, and so does a null answer from a failed request or an
                        // unparsable body.
                        if (answer != null && answer.optInt("ret", -1) == 0) {
                            view.startCodeCountDown();
                        } else {
                            // A null answer shows the fixed network-error text; otherwise the
                            // server's msg is shown, which optString gives as empty when it is
                            // absent.
                            view.showToast(answer == null ? "网络错误" : answer.optString("msg"));
                        }
                    }
                });
            }
        });
    }

    /** Logs in with the phone number and its SMS code; a new number is registered by it. */
    public void register() {
        final String phone = view.getPhoneNum();
        final String code = view.getMsgCode();
        // The checks run in order: agreement, then fields, then network; the first one that fails
        // shows its toast and returns.
        if (!view.isAgreementAccepted()) {
            view.showToast("请先阅读并同意用户协议和隐私政策");
            return;
        }
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            view.showToast("请输入手机号和验证码");
            return;
        }
        if (!checkNetwork()) {
            return;
        }
        view.showLoading("登录中...");
        KwThreadPool.execute(KwThreadPool.JobType.IMMEDIATELY, new Runnable() {
            @Override
            public void run() {
                // The current time in milliseconds goes in as the last URL argument.
                String url = ApiUrlBuilder.getSmsLoginUrl(phone, code, String.valueOf(System.currentTimeMillis()));
                JSONObject answer = requestJson(url);
                // A null answer is passed as the empty string, so the handler still returns a
                // code.
                int ret = new LoginResultHandler(new UserInfo(), UserInfo.LOGIN_TYPE_6)
                        .handleJsonResult(answer == null ? "" : answer.toString());
                // On a result of 0 nothing more is done here.
                if (ret != 0) {
                    final String msg = answer == null ? "网络错误" : answer.optString("msg");
                    // Shadows the SMS code captured from register; from here on it is the
                    // handler's return value as text, so ret 7 gives "7".
                    final String code = String.valueOf(ret);
                    EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new EventCenter.Caller<EventData>() {
                        @Override
                        public void call() {
                            // LOGIN_EVENT observers such as LoginResultListener receive the
                            // failure, with the handler's code as the third argument.
                            ob.notifyLoginResult(false, msg, code);
                        }
                    });
                }
            }
        });
    }

    public void forgetPassword() {
        // Only shows the view's tip; no request is sent.
        view.showResetPasswordTip();
    }

    public void openPolicy(Context context, String title, String url) {
        // Builds a plain dialog with the title as text above a KwWebView that fills the rest and
        // loads url; the presenter keeps no reference to the dialog.
        Dialog dialog = new Dialog(context);
        dialog.setTitle(title);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        KwWebView page = new KwWebView(context, null);
        root.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setContentView(root);
        page.loadUrl(url);
        dialog.show();
    }

    /**
     * Shows a toast and returns false when no network is available; callers return at once, so no
     * loading indicator has been shown yet.
     */
    private boolean checkNetwork() {
        if (!NetworkStateUtil.isAvailable()) {
            view.showToast("网络异常");
            return false;
        }
        return true;
    }

    /**
     * Blocks on the calling thread. Returns null for a null or not-ok result, or for a body that
     * is not a JSON object, and callers treat null as a network error.
     */
    private static JSONObject requestJson(String url) {
        HttpResult result = new HttpSession().requestGet(url);
        if (result == null || !result.isOk()) {
            return null;
        }
        try {
            return new JSONObject(result.dataToString());
        } catch (Exception e) {
            return null;
        }
    }
}
