package cn.zenrevik.kwmusiccar;

import android.content.Context;
import android.content.Intent;

import app.crash.CrashStarter;
import cn.zenrevik.application.App;
import cn.zenrevik.base.util.AppStartUtils;
import cn.zenrevik.base.util.CacheDirHelper;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.mod.mediaSession.KwMediaSessionService;

public class KwApp extends App {
    private static volatile boolean foreground;

    @Override
    public void onCreate() {
        super.onCreate();
        CrashStarter.start(this);
        CacheDirHelper.initCacheDir();
        AppStartUtils.getStartCount();
    }

    public static KwApp getInstance() {
        return (KwApp) App.getInstance();
    }

    public static Context getAppContext() {
        return App.getInstance();
    }

    /** Whether the main screen is resumed. */
    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    /** Closes the main screen and stops the media session. */
    public void exitApp() {
        MainActivity activity = MainActivity.getInstance();
        if (activity != null) {
            activity.finish();
        }
        stopService(new Intent(this, KwMediaSessionService.class));
    }

    /** Whether the app talks to the services' test (UAT) environment: a setting, off by default. */
    public boolean isUatEnv() {
        return Boolean.parseBoolean(cn.zenrevik.base.config.ConfigManager.getString("net", "uat_env", "false"));
    }
}
