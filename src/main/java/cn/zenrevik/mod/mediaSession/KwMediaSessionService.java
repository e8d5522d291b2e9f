package cn.zenrevik.mod.mediaSession;

import android.app.Service;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.IBinder;

import cn.zenrevik.application.App;

/**
 * Keeps the app's media session, through which the car's media keys and screen reach the player.
 */
public class KwMediaSessionService extends Service {
    private MediaSession mediaSession;

    public static void start() {
        App app = App.getInstance();
        app.startService(new Intent(app, KwMediaSessionService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSession(this, "KwMediaSession");
        mediaSession.setActive(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        mediaSession.release();
        super.onDestroy();
    }
}
