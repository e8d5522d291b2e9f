/*
 * Shows a login dialog with three swipeable pages: a QR-code scan page loaded in a web view, an
 * account and password page, and a phone number with SMS code page. The dialog implements
 * LoginView, so LoginPresenter reads the typed values and checkbox states through its getters and
 * reports back through showToast, showLoading, hideLoading and startCodeCountDown. Showing goes
 * through a LifecycleHub queue rather than straight to Dialog.show. The skin listener is attached
 * in onStart and detached in onStop. The login result listener is attached in onCreate and removed
 * in onDetachedFromWindow, which also destroys the web view. A successful login event closes the
 * dialog.
 */
package cn.zenrevik.kwmusiccar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zenrevik.application.App;
import cn.zenrevik.base.uilib.LoadingDialog;
import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.base.util.DimensionUtil;
import cn.zenrevik.base.util.CommonUtil;
import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.base.util.DeviceUtil;
import cn.zenrevik.base.util.DeviceUtil2;
import cn.zenrevik.base.util.UrlConfig;
import cn.zenrevik.base.log.Logger2;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.PolicyUrls;
import cn.zenrevik.kwmusiccar.ui.indicator.IndicatorStyle;
import cn.zenrevik.kwmusiccar.ui.indicator.KwIndicator;
import cn.zenrevik.kwmusiccar.ui.view.ClearEditText;
import cn.zenrevik.kwmusiccar.ui.view.EditTextSilenceViewGroup;
import cn.zenrevik.kwmusiccar.ui.view.VerificationCodeView;
import cn.zenrevik.kwmusiccar.util.ToastUtil;
import cn.zenrevik.mod.scanlogin.JsInterface;
import cn.zenrevik.mod.skin.SkinManager;
import cn.zenrevik.unkeep.vip.web.KwWebView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import event.EventCenter;
import event.EventKeys;
import constants.ConstantHolder;
import dialogqueue.LifecycleHub;
import viewtools.ViewUtil;
import appobserver.ConnectionListener;
import cn.zenrevik.kwmusiccar.ui.dialog.LoginResultListener;
import tabindicator.IndicatorAdapter;

public class MobileLoginDialog extends Dialog implements LoginView {
    private static final String TAG = "MobileLoginDialog";
    /**
     * Static, so it is shared by every instance: set true in onAttachedToWindow and false in
     * onDetachedFromWindow, it reflects whichever instance attached or detached last.
     */
    public static boolean isAttached = false;
    private LoadingDialog loadingDialog = null;
    private Context context;
    /**
     * Each scan URL ends in "?" or "&", so createScanUrl can append "dev_id=" directly. The dark
     * variants add night-mode parameters, and the test variants use the uat path.
     */
    private final String scanUrl = UrlConfig.getHost() + "m/newcarlogin/loginQrcode.html?";
    private final String scanUrlDark = UrlConfig.getHost() + "m/newcarlogin/loginQrcode.html?bg=black&nightMode=1&";
    private final String scanUrlTest = UrlConfig.getHost() + "m/uat_newcarlogin/loginQrcode.html?";
    private final String scanUrlTestDark = UrlConfig.getHost() + "m/uat_newcarlogin/loginQrcode.html?nightMode=1&";
    private LoginPresenter presenter;
    private ViewPager viewPager;
    /**
     * The three pages are added to the pager in the order scan, login, register, so pager indices
     * 0, 1 and 2 line up with the three tab titles.
     */
    private View scanPage, loginPage, registPage, coverLayout, stateLayout, loadingLayout;
    private KwWebView webView;
    private View webCover;
    private JsInterface jsInterface;
    private TextView coverTip, loginButton, forgetPswText,
            nameText, loadingText, loginProtocolText, registProtocolText,
            bottomDesc,
            rememberText, registButton;
    private VerificationCodeView getCodeView;
    private ImageView loadingImage, rememberCheck, acceptCheck, reLoginCheck;
    private ClearEditText accountInput, passwordInput, phoneInput, codeInput;
    private View bgView, secBgView;

    private KwIndicator indicator;
    private List<View> pageViews;
    private List<String> tabTitles;
    private IndicatorAdapter indicatorAdapter;

    private EditTextSilenceViewGroup silenceGroup;
    /**
     * Cover state is kept here even before the cover views exist, so setCoverState can remember a
     * request and compare against it; coverMessage is the text shown when the cover is shown
     * without a message of its own.
     */
    private boolean coverVisible = false;
    private String coverMessage = "此场景暂时不可用";
    /**
     * Guards onStart and onStop so the skin listener is attached once per start and detached only
     * if it was attached.
     */
    private boolean started = false;

    /**
     * On a night-mode switch this repaints every native view and tells the loaded scan page
     * through the JavaScript bridge, so the page can change theme without a reload.
     */
    private final ConnectionListener themeListener = new ConnectionListener() {
        @Override
        public void onDeepModeChanged(boolean nightMode) {
            applySkin();
            if (jsInterface != null) {
                jsInterface.notifyDeepSwitch(nightMode);
            }
        }

        @Override
        public void onSkinChanged() {
        }
    };

    /**
     * The whole view tree, including the presenter, is built here in the constructor, so the
     * LoginView getters can be used as soon as the dialog exists.
     */
    public MobileLoginDialog(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    /**
     * One listener serves every clickable view and dispatches by view id. The checkbox cases only
     * flip the selected state, which the presenter later reads through isRememberPassword,
     * isAgreementAccepted and isReLoginChecked. The remember-password icon and its label toggle
     * the same state.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_state:
                    reloadScanCode();
                    break;
                case R.id.btnLogin:
                    presenter.login();
                    break;
                case R.id.checkRemberPsw:
                case R.id.tvRemberPsw:
                    rememberCheck.setSelected(!rememberCheck.isSelected());
                    break;
                case R.id.btnRegist:
                    presenter.register();
                    break;
                case R.id.forgetPsw:
                    presenter.forgetPassword();
                    break;
                case R.id.btnGetCode:
                    presenter.getVerifyCode();
                    break;
                case R.id.checkAccept:
                    acceptCheck.setSelected(!acceptCheck.isSelected());
                    break;
                // 点击关闭
                case R.id.login_close:
                    dismiss();
                    break;
                case R.id.check_re_login:
                    reLoginCheck.setSelected(!reLoginCheck.isSelected());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pairs a policy title with its URL so each click span opens the right document.
     */
    private static class PolicyLink {
        String title;
        String url;
    }

    /**
     * Formats the login-content string with both policy titles, finds each title with indexOf
     * (first occurrence) and puts a click span over exactly that range. For example, a 4-character
     * title found at index 10 gets a span over 10 to 14. LinkMovementMethod is set so the spans
     * receive taps. The builder is returned so its spans can be cleared when the dialog detaches.
     */
    private SpannableStringBuilder buildPolicyText(TextView textView) {
        String kwPolicyTitle = App.getInstance().getString(R.string.app_privacy_policy_kw_policy);
        PolicyLink kwPolicyLink = new PolicyLink();
        kwPolicyLink.title = kwPolicyTitle;
        kwPolicyLink.url = PolicyUrls.kwPolicyUrl;

        ClickableSpan kwPolicySpan = new PolicySpan() {
            @Override
            public void onClick(@NonNull View widget) {
                presenter.openPolicy(context, kwPolicyLink.title, kwPolicyLink.url);
            }
        };

        String userPrivacyTitle = App.getInstance().getString(R.string.app_privacy_policy_user_privacy);
        PolicyLink userPrivacyLink = new PolicyLink();
        userPrivacyLink.title = userPrivacyTitle;
        userPrivacyLink.url = PolicyUrls.getUserPrivacyUrl();
        ClickableSpan userPrivacySpan = new PolicySpan() {
            @Override
            public void onClick(@NonNull View widget) {
                presenter.openPolicy(context, userPrivacyLink.title, userPrivacyLink.url);
            }
        };

        String content = App.getInstance().getString(R.string.app_privacy_policy_login_content, kwPolicyTitle, userPrivacyTitle);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int kwIndex = content.indexOf(kwPolicyTitle);
        builder.setSpan(kwPolicySpan, kwIndex,
                kwIndex + kwPolicyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int userIndex = content.indexOf(userPrivacyTitle);
        builder.setSpan(userPrivacySpan, userIndex,
                userIndex + userPrivacyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return builder;
    }

    /**
     * Kept so onDetachedFromWindow can clear the spans, dropping the click handlers that reference
     * the presenter and context.
     */
    private SpannableStringBuilder loginProtocolSpan;
    private SpannableStringBuilder registProtocolSpan;

    /**
     * 清除协议文本上的点击 span
     */
    private void clearProtocolSpans(SpannableStringBuilder textView) {
        if (textView != null) {
            textView.clearSpans();
        }
    }

    /**
     * Order matters here: tab titles must exist before initPager because the indicator's getTitle
     * reads them, initLoginViews looks up views inside the pages that initPager inflates, and
     * applySkin runs last because it styles views from both steps.
     */
    private void initLayout() {
        Context context = getContext();
        View root = View.inflate(context, R.layout.dialog_mobie_login, null);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the dialog's own background drawables define
            // its visible shape.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        secBgView = root.findViewById(R.id.v_sec_bg);
        bottomDesc = root.findViewById(R.id.tv_bom_desc);
        bgView = root.findViewById(R.id.v_bg);

        // The layout root must be an EditTextSilenceViewGroup; setCoverState later toggles its
        // silence along with the cover.
        silenceGroup = (EditTextSilenceViewGroup) root;
        silenceGroup.setSilenceListener(null);

        int[] size = getDialogSize();
        // The content size comes from getDialogSize; showInternal applies the same size to the
        // window again after the dialog is shown.
        setContentView(root, new ViewGroup.LayoutParams(size[0], size[1]));

        tabTitles = new ArrayList<>();
        tabTitles.add("扫码登录");
        tabTitles.add("账号登录");
        tabTitles.add("快捷登录");

        context.getResources().getDimensionPixelSize(R.dimen.x120);
        View closeBtn = root.findViewById(R.id.login_close);
        closeBtn.setOnClickListener(clickListener);
        initPager(root);
        initLoginViews();
        applySkin();
    }

    /**
     * Builds the tab indicator and a pager over three pre-inflated page views, then binds the
     * indicator to the pager so tab selection and swiping stay in step.
     */
    private void initPager(View root) {
        viewPager = root.findViewById(R.id.viewPager);
        indicatorAdapter = new IndicatorAdapter(getContext()) {
            @Override
            public IndicatorStyle createStyle() {
                return new IndicatorStyle.Builder()
                        .setLineHeight(DimensionUtil.getPixelSize(getContext(), R.dimen.x5))
                        .setShowIndicator(true)
                        .setLineWidth(DimensionUtil.getPixelSize(getContext(), R.dimen.x30))
                        .setYOffset(DimensionUtil.getPixelSize(getContext(), R.dimen.x1))
                        .setMode(2)
                        .setRoundRadius(DimensionUtil.getPixelSize(getContext(), R.dimen.x3))
                        .setStartInterpolator(new AccelerateDecelerateInterpolator())
                        .setEndInterpolator(new DecelerateInterpolator())
                        .build();
            }

            @Override
            public CharSequence getTitle(int position) {
                // Falls back to the adapter's default title if the title list is missing or empty.
                if (tabTitles != null && tabTitles.size() > 0) {
                    return tabTitles.get(position);
                }
                return super.getTitle(position);
            }
        };
        float titleTextSize = getContext().getResources().getDimension(R.dimen.x24);
        indicatorAdapter.setTextSize(titleTextSize, titleTextSize);
        indicator = root.findViewById(R.id.indicator);
        indicator.setAdapter(indicatorAdapter);

        pageViews = new ArrayList<>();
        scanPage = View.inflate(getContext(), R.layout.fragment_login_scan, null);
        loginPage = View.inflate(getContext(), R.layout.fragment_login, null);
        registPage = View.inflate(getContext(), R.layout.fragment_mobie_regist, null);
        pageViews.add(scanPage);
        pageViews.add(loginPage);
        pageViews.add(registPage);
        LoginPagerAdapter pagerAdapter = new LoginPagerAdapter(pageViews, getContext());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        indicator.bindViewPager(viewPager);
    }

    /**
     * The presenter is created first because getSavedAccount is needed below to prefill the
     * account field.
     */
    @SuppressLint("JavascriptInterface")
    private void initLoginViews() {
        presenter = new LoginPresenter(this, getContext());
        accountInput = loginPage.findViewById(R.id.loginName);
        passwordInput = loginPage.findViewById(R.id.loginPsw);
        loginButton = loginPage.findViewById(R.id.btnLogin);
        loginButton.setBackground(SkinManager.getInstance().getDrawable(R.drawable.btn_batch_operation_add_selector));
        loginButton.setTextColor(SkinManager.getInstance().getColor(R.color.text_color_mobielogin));
        loginButton.setOnClickListener(clickListener);

        rememberCheck = loginPage.findViewById(R.id.checkRemberPsw);
        // Remember-password starts selected, so isRememberPassword returns true unless the user
        // unticks it.
        rememberCheck.setSelected(true);
        rememberCheck.setOnClickListener(clickListener);
        rememberText = loginPage.findViewById(R.id.tvRemberPsw);
        rememberText.setOnClickListener(clickListener);
        loginProtocolText = loginPage.findViewById(R.id.tv_user_protocol);
        forgetPswText = loginPage.findViewById(R.id.forgetPsw);
        forgetPswText.setOnClickListener(clickListener);

        phoneInput = registPage.findViewById(R.id.phoneNum);
        codeInput = registPage.findViewById(R.id.msgCode);
        registProtocolText = registPage.findViewById(R.id.tv_user_protocol);
        registButton = registPage.findViewById(R.id.btnRegist);
        registButton.setOnClickListener(clickListener);

        getCodeView = registPage.findViewById(R.id.btnGetCode);
        getCodeView.setOnClickListener(clickListener);
        getCodeView.getPaint().setFakeBoldText(true);
        acceptCheck = registPage.findViewById(R.id.checkAccept);
        acceptCheck.setOnClickListener(clickListener);

        reLoginCheck = loginPage.findViewById(R.id.check_re_login);
        reLoginCheck.setOnClickListener(clickListener);

        String account = presenter.getSavedAccount();
        // The account field is filled only when a non-empty saved account exists.
        if (!TextUtils.isEmpty(account)) {
            accountInput.setText(account);
        }

        webCover = scanPage.findViewById(R.id.webview_cover);
        webView = scanPage.findViewById(R.id.webview);
        coverLayout = scanPage.findViewById(R.id.fl_cover);
        coverTip = coverLayout.findViewById(R.id.tv_full_tip);
        // The cover's back icon is made invisible, not gone, so it keeps its space in the cover
        // layout.
        coverLayout.findViewById(R.id.iv_cover_back).setVisibility(View.INVISIBLE);
        coverLayout.setBackgroundResource(R.drawable.shap_login_dialog_tip_cover_bg);

        stateLayout = scanPage.findViewById(R.id.layout_state);
        stateLayout.setOnClickListener(clickListener);
        stateLayout.setClickable(true);
        nameText = scanPage.findViewById(R.id.tv_name);
        loadingLayout = scanPage.findViewById(R.id.layout_loading);
        loadingImage = scanPage.findViewById(R.id.iv_loading);
        loadingText = scanPage.findViewById(R.id.tv_loading);

        // Both pages get their own span builder; each is stored for clearing on detach.
        loginProtocolSpan = buildPolicyText(loginProtocolText);
        registProtocolSpan = buildPolicyText(registProtocolText);

        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the scan page, which also talks to the native side through the
        // interface added below.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        String userAgentString = settings.getUserAgentString();
        // A marker is appended to the web view's existing user agent rather than replacing it, so
        // the default agent text is kept.
        userAgentString = userAgentString + "/ " + "kuwopage";
        settings.setUserAgentString(userAgentString);

        jsInterface = new JsInterface(webView);
        // The same jsInterface is what themeListener uses to push night-mode changes into the
        // page.
        webView.addJavascriptInterface(jsInterface, "KuwoInterface");

        // 延迟加载扫码页面
        EventCenter.getInstance().postDelayed(200, new EventCenter.DispatchTask() {
            @Override
            public void call() {
                if (webView != null) {
                    webView.loadUrl(createScanUrl());
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // Set when a load reports a resource error and reset when the next page starts, so
            // onPageFinished can tell a failed load from a good one.
            private boolean loadFailed;

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Logger2.debug(TAG, "onPageStarted:" + s);
                loadFailed = false;
                // Shows the web cover and loading animation and hides the retry view for every new
                // load; onPageFinished or onReceivedError decides what stays visible afterwards.
                MobileLoginDialog.this.webCover.setVisibility(View.VISIBLE);
                if (loadingLayout != null) {
                    ViewUtil.setGone(stateLayout);
                    ViewUtil.setVisible(loadingLayout);
                    // The loading image's drawable must be an AnimationDrawable, or this cast
                    // fails.
                    AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
                    if (animationDrawable != null) {
                        animationDrawable.start();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Logger2.debug(TAG, "onPageFinished:" + s);
                ViewUtil.setGone(loadingLayout);
                // After a failed load the cover stays visible and the state view (which reloads on
                // tap) stays shown; only a clean load reveals the QR page.
                if (!loadFailed) {
                    MobileLoginDialog.this.webCover.setVisibility(View.GONE);
                    ViewUtil.setGone(stateLayout);
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // The version check only changes what gets logged.
                if (Build.VERSION.SDK_INT >= 21) {
                    Logger2.debug(TAG, "onReceivedHttpError:" + webResourceResponse.getStatusCode() + ", " + webResourceResponse.getReasonPhrase());
                } else {
                    Logger2.debug(TAG, "onReceivedHttpError:");
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Logger2.debug(TAG, "onReceivedError:");
                loadFailed = true;
                ViewUtil.setGone(loadingLayout);
                ViewUtil.setVisible(stateLayout);
            }

            // This older error overload only logs; it does not set loadFailed, so only the
            // request-based overload above switches to the retry state.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                Logger2.debug(TAG, "onReceivedError:" + i + ", " + s + ", " + s1);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Only logs; the SSL decision is left to the superclass.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                Logger2.debug(TAG, "onReceivedSslError:" + ((sslError == null) ? "" : sslError.toString()));
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });

        setCoverState(coverVisible, coverMessage);
    }

    /**
     * Without a network connection this shows a toast and does not reload. Otherwise it rebuilds
     * the URL after the same 200 ms delay, so a reload reflects the current skin and test setting.
     */
    private void reloadScanCode() {
        if (!NetworkStateUtil.isAvailable()) {
            ToastUtil.show("网络异常");
            return;
        }
        WebView view = webView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            EventCenter.getInstance().postDelayed(200, new EventCenter.DispatchTask() {
                @Override
                public void call() {
                    if (webView != null) {
                        webView.loadUrl(createScanUrl());
                    }
                }
            });
        }
    }

    /**
     * Picks the base URL: the normal URL by default, replaced by the dark variant in deep skin. In
     * a UAT build the test URLs override both, still with the dark variant in deep skin. For
     * example, a non-UAT build in deep skin uses scanUrlDark. The device and package query
     * parameters follow, with values appended as they are, not URL-encoded.
     */
    private String createScanUrl() {
        String version = DeviceUtil.versionName;
        String devType = Build.MODEL;
        if (devType.contains(" ")) {
            // Spaces are stripped from the model name, so a model of "Car Unit 2" is sent as
            // "CarUnit2".
            devType = devType.replaceAll(" ", "");
        }
        String devid = DeviceUtil.getDeviceId();
        if (TextUtils.isEmpty(devid)) {
            // An empty device id is sent as "0" so the dev_id parameter always has a value.
            devid = "0";
        }
        String url = scanUrl;
        if (SkinManager.getInstance().isDeepSkin()) {
            url = scanUrlDark;
        }
        if (KwApp.getInstance().isUatEnv()) {
            url = this.scanUrlTest;
            if (SkinManager.getInstance().isDeepSkin()) {
                url = this.scanUrlTestDark;
            }
        }


        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("dev_id=").append(devid);
        sb.append("&dev_name=").append(DeviceUtil.deviceName);
        sb.append("&urlencode=").append("0");
        sb.append("&src=").append(DeviceUtil.source);
        sb.append("&packageName=").append(DeviceUtil.getPackageName());
        sb.append("&packageSign=").append(DeviceUtil.getPackageSign());
        // Resolution is sent as width*height, for example 1920*720.
        sb.append("&devResolution=").append(DeviceUtil.screenWidth + "*" + DeviceUtil.screenHeight);
        sb.append("&from=").append("android_car");
        sb.append("&devType=").append(devType);
        sb.append("&sx=").append(DeviceUtil.getSx());
        sb.append("&version=" + version);
        Logger2.debug(TAG, "createScanUrl:" + sb);
        return sb.toString();
    }

    /**
     * Width is always the x500 dimension. Height is y580 when the layout is not vertical, and x530
     * when it is.
     */
    private int[] getDialogSize() {
        int width, height;
        final boolean isLandscape = !DeviceUtil2.isVerticalLayout();
        width = getContext().getResources().getDimensionPixelSize(R.dimen.x500);
        if (isLandscape) {
            height = getContext().getResources().getDimensionPixelSize(R.dimen.y580);
        } else {
            height = getContext().getResources().getDimensionPixelSize(R.dimen.x530);
        }
        return new int[]{width, height};
    }

    @Override
    public String getLoginName() {
        // Account, phone and code are trimmed; the password is returned untrimmed, so leading or
        // trailing spaces stay part of it.
        return accountInput.getText().toString().trim();
    }

    @Override
    public String getPhoneNum() {
        return phoneInput.getText().toString().trim();
    }

    @Override
    public String getMsgCode() {
        return codeInput.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showResetPasswordTip() {
        // Casts the constructor's context to Activity, so this dialog must be built with an
        // Activity for this tip to show.
        ConfirmDialogUtil.showAlert((Activity) context, "示例音乐提示", "请登录手机版示例音乐进行密码重置", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean isRememberPassword() {
        return rememberCheck.isSelected();
    }

    @Override
    public boolean isReLoginChecked() {
        return reLoginCheck.isSelected();
    }

    @Override
    public boolean isAgreementAccepted() {
        return acceptCheck.isSelected();
    }

    /**
     * One LoadingDialog is created lazily and reused for later calls; only its message changes. It
     * cannot be dismissed by touching outside it.
     */
    @Override
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void startCodeCountDown() {
        getCodeView.startCountDown();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns Unit (as null) so it fits the Kotlin function type LifecycleHub expects. The window
     * layout is set again after super.show so the shown window takes the computed size.
     */
    private Unit showInternal() {
        super.show();
        final Window window = getWindow();
        if (window != null) {
            int[] size = getDialogSize();
            window.setLayout(size[0], size[1]);
        }
        return null;
    }

    @Override
    public void show() {
        // The dialog is not shown right away but queued with LifecycleHub under the value 1;
        // showInternal runs when the hub dispatches it.
        LifecycleHub.Companion.getInstance().enqueue(this, 1, () -> showInternal());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            EventCenter.getInstance().attach(ConstantHolder.SKIN, themeListener);
            // applySkin runs again on start so skin changes made while the dialog was stopped,
            // with the listener detached, are picked up.
            applySkin();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (started) {
            EventCenter.getInstance().detach(ConstantHolder.SKIN, themeListener);
            started = false;
        }
    }

    /**
     * Handles login results posted on the event bus. Any open loading dialog is dismissed first.
     * On success the dialog closes. On failure a user id of "1" with the message "参数错误" is shown
     * as "账号或验证码错误"; any other failure shows the server message as given.
     */
    private final LoginResultListener loginResultListener = new LoginResultListener() {
        @Override
        public void onLoginResult(boolean isSuccess, String msg, String userid) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (isSuccess) {
                if (isShowing()) {
                    dismiss();
                }
                return;
            }
            if (userid.equals("1") && "参数错误".equals(msg)) {
                ToastUtil.show("账号或验证码错误");
            } else {
                ToastUtil.show(msg);
            }
        }
    };


    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the detach in onDetachedFromWindow; the listener is registered once per
        // create.
        EventCenter.getInstance().attach(EventKeys.LOGIN_EVENT, loginResultListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        // Tears down what initLoginViews set up: the login listener, the SMS countdown and the web
        // view. Any error from resetting the layer type is ignored so teardown continues. webView
        // is set to null so pending delayed load tasks skip their work. Spans are cleared before
        // isAttached is reset.
        EventCenter.getInstance().detach(EventKeys.LOGIN_EVENT, loginResultListener);
        VerificationCodeView codeView = getCodeView;
        if (codeView != null) {
            codeView.stopCountDown();
        }
        FrameLayout layout = webView;
        if (layout != null) {
            try {
                layout.setLayerType(View.LAYER_TYPE_NONE, null);
            } catch (Throwable e) {
                // 设置图层类型失败时忽略
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        clearProtocolSpans(loginProtocolSpan);
        clearProtocolSpans(registProtocolSpan);
        isAttached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Serves a fixed list of pre-built page views instead of creating them per position. The page
     * view itself is the key returned by instantiateItem, which is why isViewFromObject compares
     * by identity. Pages are only added to and removed from the container, so their input state
     * survives paging.
     */
    public class LoginPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public LoginPagerAdapter(List<View> pages, Context context) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }
    }

    /**
     * Gives each non-null input a clear icon with square bounds sized by login_input_text; the
     * drawable is fetched inside the loop for each input, and a null array or null entries are
     * skipped.
     */
    public void setClearIcon(int iconDrawableId, ClearEditText... inputs) {
        if (inputs != null) {
            for (ClearEditText input : inputs) {
                if (input != null) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(iconDrawableId);
                    int w = DimensionUtil.getPixelSize(KwApp.getInstance(), R.dimen.login_input_text);
                    drawable.setBounds(0, 0, w, w);
                    input.setClearDrawable(drawable);
                }
            }
        }
    }

    /**
     * Repaints the dialog for the current skin in two passes on isDeepSkin: first the dialog
     * background, description text and indicator colors, then the inputs, checkboxes, web view and
     * scan-page texts. The selected index is reapplied between the passes so the indicator redraws
     * with the new colors. This runs from initLayout, onStart and the night-mode listener.
     */
    private void applySkin() {
        if (SkinManager.getInstance().isDeepSkin()) {
            ViewPropertyUtils.setBackgroundResource(R.drawable.shape_black_login_dialog_bg, bgView);
            ViewPropertyUtils.setTextColor(context.getResources().getColor(R.color.kw_common_cl_white_alpha_60), bottomDesc);
            ViewPropertyUtils.setBackgroundResource(R.drawable.shape_black_login_dialog_sec_bg, secBgView);

            if (indicatorAdapter != null) {
                indicatorAdapter.setSelectedColor(R.color.kw_color_white);
                indicatorAdapter.setNormalColor(R.color.deep_text_c2);
            }
        } else {
            ViewPropertyUtils.setBackgroundResource(R.drawable.shape_white_login_dialog_bg, bgView);
            ViewPropertyUtils.setTextColor(context.getResources().getColor(R.color.kw_common_cl_black_alpha_60), bottomDesc);
            ViewPropertyUtils.setBackgroundResource(R.drawable.shape_white_login_dialog_sec_bg, secBgView);

            if (indicatorAdapter != null) {
                indicatorAdapter.setSelectedColor(R.color.kw_color_black);
                indicatorAdapter.setNormalColor(R.color.shallow_text_c2);
            }
        }

        if (indicatorAdapter != null && viewPager != null) {
            indicatorAdapter.setSelectedIndex(viewPager.getCurrentItem());
        }

        if (SkinManager.getInstance().isDeepSkin()) {
            ViewPropertyUtils.setBackgroundResource(R.drawable.deep_webview_cover, webCover);
            ViewPropertyUtils.setBackgroundResource(R.color.dialog_bg_deep, webView);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c1),
                    accountInput, passwordInput, phoneInput, codeInput);
            setClearIcon(R.drawable.ic_delete, accountInput, passwordInput, phoneInput);

            ViewPropertyUtils.setHintTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c1),
                    accountInput, passwordInput, phoneInput, codeInput);

            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c1),
                    getCodeView);
            ViewPropertyUtils.setBackgroundSkin(R.drawable.login_edit_text_shape,
                    accountInput, passwordInput, phoneInput, codeInput, getCodeView);

            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c2),
                    loginProtocolText, rememberText, forgetPswText, registProtocolText);
            ViewPropertyUtils.setImageResource(R.drawable.select_batch_operation_deep_selector,
                    acceptCheck, reLoginCheck, rememberCheck);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.kw_common_cl_white_alpha_60),
                    nameText, loadingText);
        } else {
            ViewPropertyUtils.setBackgroundResource(R.drawable.shallow_webview_cover, webCover);
            ViewPropertyUtils.setBackgroundResource(R.color.dialog_bg_shallow, webView);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c1),
                    accountInput, passwordInput, phoneInput, codeInput);
            setClearIcon(R.drawable.shallow_ic_delete, accountInput, passwordInput, phoneInput);
            ViewPropertyUtils.setHintTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c3_1),
                    accountInput, passwordInput, phoneInput, codeInput);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c1),
                    getCodeView);
            ViewPropertyUtils.setBackgroundSkin(R.drawable.shallow_login_edit_text_shape,
                    accountInput, passwordInput, phoneInput, codeInput, getCodeView);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c2),
                    loginProtocolText, rememberText, forgetPswText, registProtocolText);
            ViewPropertyUtils.setImageResource(R.drawable.select_batch_operation_selector,
                    acceptCheck, reLoginCheck, rememberCheck);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.kw_common_cl_black_alpha_60),
                    nameText, loadingText);
        }

    }

    /**
     * Nothing happens when the requested state equals the current one. A new message is stored
     * only when showing with non-empty text, so setCoverState(true, "") reuses the previous
     * message. The flag is updated even before the cover views exist. Showing also silences the
     * input group and hides the soft keyboard. Because the cover lives on the scan page, a toast
     * repeats the message when another page (index above 0) is current.
     */
    public void setCoverState(boolean show, String msg) {
        if (coverVisible == show) {
            return;
        }
        if (!TextUtils.isEmpty(msg) && show) {
            coverMessage = msg;
        }
        coverVisible = show;
        if (coverLayout == null || coverTip == null || silenceGroup == null) {
            return;
        }
        silenceGroup.setSilence(show);
        if (show) {
            coverLayout.setVisibility(View.VISIBLE);
            coverTip.setText(coverMessage);
            CommonUtil.hideSoftInput();
            if (viewPager != null && viewPager.getCurrentItem() > 0) {
                ToastUtil.show(coverMessage);
            }
        } else {
            coverLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Gives both policy links a fixed ARGB text color with no underline; subclasses only supply
     * onClick.
     */
    private abstract static class PolicySpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#FF157AFF"));
            ds.setUnderlineText(false);
        }
    }
}
