package cn.zenrevik.kwmusiccar;

import android.content.Context;

import cn.zenrevik.application.App;

public class KwApp extends App {

    public static KwApp getInstance() {
        return (KwApp) App.getInstance();
    }

    public static Context getAppContext() {
        return App.getInstance();
    }
}
