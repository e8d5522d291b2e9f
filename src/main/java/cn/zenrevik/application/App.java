package cn.zenrevik.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class App extends Application {
    private static App instance;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
