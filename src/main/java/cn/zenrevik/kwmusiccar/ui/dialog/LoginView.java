/*
 * Input getters and UI commands for LoginPresenter, which reads the fields at the moment of each
 * action and keeps none of them.
 */
package cn.zenrevik.kwmusiccar.ui.dialog;

/**
 * The login dialog as LoginPresenter sees it.
 */
public interface LoginView {
    String getLoginName();

    String getPassword();

    String getPhoneNum();

    String getMsgCode();

    boolean isRememberPassword();

    boolean isReLoginChecked();

    boolean isAgreementAccepted();

    void showToast(String msg);

    void showResetPasswordTip();

    void showLoading(String msg);

    void hideLoading();

    /**
     * LoginPresenter calls this only after the code request answers with ret 0.
     */
    void startCodeCountDown();
}
