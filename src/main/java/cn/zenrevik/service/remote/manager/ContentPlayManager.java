/*
 * Plays one content at a time through a fresh MediaPlayer for each play call. play releases the
 * old player, records the start as playInfo, then prepares asynchronously and reports SUCCESS,
 * PLAYER_ERROR or FILENOTEXIST to the delegate. The prepared flag gates resume, pause, seek,
 * position and duration, so until the prepared callback runs they do nothing or return 0.
 * setDelegate needs to come before play, since every outcome goes straight to the delegate.
 */
package cn.zenrevik.service.remote.manager;

import android.media.MediaPlayer;
import android.net.Uri;

import cn.zenrevik.application.App;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.bean.ContentPlayInfo;
import cn.zenrevik.bean.PlayContent;
import cn.zenrevik.service.PlayDelegate;

/**
 * Plays one content at a time with the platform's MediaPlayer and tells its delegate how each
 * start ended.
 */
public class ContentPlayManager implements IContentPlayManager {
    private static final String TAG = "ContentPlayManager";

    private MediaPlayer player;
    private boolean prepared;
    private boolean pauseFailed;
    private PlayDelegate delegate;
    private ContentPlayInfo playInfo;

    @Override
    public ContentPlayInfo getPlayLogInfo() {
        return playInfo;
    }

    @Override
    public void play(PlayContent playContent) {
        // Releasing first clears prepared, so calls made before the new prepared callback touch
        // neither the old player nor the unprepared new one.
        release();
        playInfo = new ContentPlayInfo(playContent.id, playContent.name, System.currentTimeMillis());
        player = new MediaPlayer();
        // An async prepare ends here, so playback starts inside this callback; prepared is set
        // before start so that position and duration work from then on.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            delegate.onPlayResult(PlayDelegate.ErrorCode.SUCCESS);
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call an
        // on-completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            Logger.e(TAG, "play error " + what + "/" + extra + " " + playContent.filePath);
            delegate.onPlayResult(PlayDelegate.ErrorCode.PLAYER_ERROR);
            return true;
        });
        try {
            player.setDataSource(App.getInstance(), Uri.parse(playContent.filePath));
            player.prepareAsync();
        } catch (Exception e) {
            Logger.e(TAG, "setDataSource " + playContent.filePath, e);
            delegate.onPlayResult(PlayDelegate.ErrorCode.FILENOTEXIST);
        }
    }

    @Override
    public void setDelegate(PlayDelegate delegate) {
        this.delegate = delegate;
    }

    /** A pause that failed left the player running, so the next resume has nothing to start. */
    @Override
    public void setPauseFailed(boolean pauseFailed) {
        this.pauseFailed = pauseFailed;
    }

    public void resume() {
        // Skipped when the last pause failed: the player never stopped, so there is nothing to
        // start.
        if (prepared && !pauseFailed) {
            player.start();
        }
    }

    /** The play position in ms; 0 while nothing is prepared. */
    public int getCurrentPos() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public void seek(int pos) {
        if (prepared) {
            player.seekTo(pos);
        }
    }

    private void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void pause() {
        if (prepared) {
            player.pause();
        }
    }
}
