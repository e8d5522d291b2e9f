/*
 * Runs a media session for the life of this service. The session's play, pause and skip callbacks
 * go to AudioFocusManager, and after play and pause the session's state is set again from
 * PlayControl's status. start launches the service, and onDestroy releases the session.
 */
package cn.zenrevik.mod.mediaSession;

import android.app.Service;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.IBinder;

import cn.zenrevik.application.App;
import cn.zenrevik.kwmusiccar.util.AudioFocusManager;
import cn.zenrevik.service.PlayProxy;
import cn.zenrevik.unkeep.base.bean.PlayFrom;

/**
 * Keeps the app's media session, through which the car's media keys and screen reach the player.
 */
public class KwMediaSessionService extends Service {
    private MediaSession mediaSession;

    public static void start() {
        App app = App.getInstance();
        // onCreate runs only when the service is created, so starting it again while it runs keeps
        // the same session.
        app.startService(new Intent(app, KwMediaSessionService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSession(this, "KwMediaSession");
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                // the play/pause key pauses or plays by what the player does now
                updatePlaybackState();
                // The state is refreshed before the framework reads it to choose between onPlay
                // and onPause.
                return super.onMediaButtonEvent(mediaButtonIntent);
            }

            @Override
            public void onPlay() {
                AudioFocusManager.getInstance().play();
                updatePlaybackState();
            }

            @Override
            public void onPause() {
                AudioFocusManager.getInstance().pause();
                updatePlaybackState();
            }

            @Override
            public void onSkipToNext() {
                AudioFocusManager.getInstance().playNextFrom(PlayFrom.TOUCHSCREEN.getValue());
            }

            @Override
            public void onSkipToPrevious() {
                AudioFocusManager.getInstance().playPreviousFrom(PlayFrom.TOUCHSCREEN.getValue());
            }
        });
        // The state is set before activation, so controllers see the supported actions at once.
        updatePlaybackState();
        mediaSession.setActive(true);
    }

    /** The actions the session takes, and whether the player plays. */
    private void updatePlaybackState() {
        // Any status but PLAYING, such as BUFFERING, shows as paused.
        boolean playing = l1.CacheCleaner.getPlayControl().getStatus() == PlayProxy.Status.PLAYING;
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE
                        | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS)
                .setState(playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1)
                .build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding: the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        mediaSession.release();
        super.onDestroy();
    }
}
