package cn.zenrevik.application;

import android.os.Build;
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

    private static final BuildInfo buildInfo = new BuildInfo();

    public static BuildInfo getBuildInfo() {
        return buildInfo;
    }

    /** Whether this is the app's main process, not one of its service processes. */
    public boolean isMainProcess() {
        return Build.VERSION.SDK_INT < 28 || getPackageName().equals(Application.getProcessName());
    }

    /** Facts of this build and of the running app. */
    public static class BuildInfo {
        /** The app is ready once its Application has been created. */
        public boolean isReady() {
            return instance != null;
        }

        /** The distribution channel; this build names none. */
        public String getChannel() {
            return "";
        }
    }

    /** Whether the URL builders use the alternate host; no switch in this build sets it. */
    private volatile boolean alternateHost;

    public boolean isAlternateHost() {
        return alternateHost;
    }
}
