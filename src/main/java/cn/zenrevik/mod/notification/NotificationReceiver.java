/*
 * Maps the play notification's actions to playback: resume, previous or next chapter, or leaving
 * the app; any other action is only logged.
 */
package cn.zenrevik.mod.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.util.AudioFocusManager;
import cn.zenrevik.unkeep.base.bean.PlayFrom;

/**
 * Receives the buttons of the play notification.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.i(TAG, "action " + action);
        if ("kuwo.musichd_car.playing".equals(action)) {
            // Resumes only when PlayControl is paused; in any other status the tap changes
            // nothing.
            l1.CacheCleaner.getPlayControl().continuePlay();
        } else if ("kuwo.musichd_car.pre".equals(action)) {
            // Steps one chapter back in BookPlayManager's list; at the first chapter nothing
            // plays.
            AudioFocusManager.getInstance().playPreviousFrom(PlayFrom.TOUCHSCREEN.getValue());
        } else if ("kuwo.musichd_car.next".equals(action)) {
            // Steps one chapter on; after the last chapter nothing plays.
            AudioFocusManager.getInstance().playNextFrom(PlayFrom.TOUCHSCREEN.getValue());
        } else if ("kuwo.musichd_car.exitapp".equals(action)) {
            KwApp.getInstance().exitApp();
        }
    }
}
