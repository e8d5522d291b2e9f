/*
 * Adapts the login events to one abstract callback: login results go straight to onLoginResult,
 * and login state changes are ignored.
 */
package cn.zenrevik.kwmusiccar.ui.dialog;

import observers.EventData;

/**
 * The login dialog's observer of login results.
 */
public abstract class LoginResultListener implements EventData {
    public abstract void onLoginResult(boolean isSuccess, String msg, String userid);

    @Override
    public void notifyLoginResult(boolean success, String msg, String code) {
        // The third argument is passed unchanged into the callback's userid parameter.
        onLoginResult(success, msg, code);
    }

    @Override
    public void notifyLoginState(boolean online, String state) {
    }
}
