package cn.zenrevik.kwmusiccar;

import android.content.Context;

import cn.zenrevik.application.App;
import cn.zenrevik.base.util.AppStartUtils;
import cn.zenrevik.base.util.CacheDirHelper;

public class KwApp extends App {

    public static KwApp getInstance() {
        return (KwApp) App.getInstance();
    }

    public static Context getAppContext() {
        return App.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CacheDirHelper.initCacheDir();
        AppStartUtils.getStartCount();
    }
}
