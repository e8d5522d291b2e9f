package cn.zenrevik.mod.playcontrol;

import android.media.MediaPlayer;
import android.net.Uri;

import cn.zenrevik.application.App;
import cn.zenrevik.base.bean.ListType;
import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.service.PlayDelegate;
import cn.zenrevik.service.PlayProxy;

import event.EventCenter;
import event.EventKeys;
import z0.PlayerListener;

/**
 * The music player: plays one track at a time with the platform's MediaPlayer and tells the
 * PLAYER_OBSERVER observers what happens.
 */
public class PlayControl {
    private static final String TAG = "PlayControl";

    private MediaPlayer player;
    private Music currentMusic;
    private NowPlayingList nowPlayingList = new NowPlayingList(ListType.LIST_DEFAULT, 0);
    private PlayProxy.Status status = PlayProxy.Status.INIT;

    public Music getCurrentMusic() {
        return currentMusic;
    }

    public NowPlayingList getNowPlayingList() {
        return nowPlayingList;
    }

    public PlayProxy.Status getStatus() {
        return status;
    }

    /** Plays a local file or stream, as its own one-track list. */
    public void play(Uri uri) {
        Music music = new Music();
        music.name = uri.getLastPathSegment();
        music.source = uri.toString();
        currentMusic = music;
        nowPlayingList = new NowPlayingList(ListType.LIST_DEFAULT, 0);
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            status = PlayProxy.Status.PLAYING;
            notifyPlayers(listener -> listener.onPlayMusic(music));
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Logger.e(TAG, "play error " + what + "/" + extra + " " + uri);
            status = PlayProxy.Status.STOP;
            notifyPlayers(listener -> listener.onPlayFailed(PlayDelegate.ErrorCode.PLAYER_ERROR));
            return true;
        });
        try {
            player.setDataSource(App.getInstance(), uri);
            status = PlayProxy.Status.BUFFERING;
            player.prepareAsync();
        } catch (Exception e) {
            Logger.e(TAG, "setDataSource " + uri, e);
            status = PlayProxy.Status.STOP;
            notifyPlayers(listener -> listener.onPlayFailed(PlayDelegate.ErrorCode.FILENOTEXIST));
        }
    }

    /** Goes on playing the current track where it paused. */
    public void continuePlay() {
        if (player != null && status == PlayProxy.Status.PAUSE) {
            player.start();
            status = PlayProxy.Status.PLAYING;
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private interface PlayerCall {
        void call(PlayerListener listener);
    }

    private void notifyPlayers(final PlayerCall call) {
        EventCenter.getInstance().asyncNotify(EventKeys.PLAYER_OBSERVER, new EventCenter.Caller<PlayerListener>() {
            @Override
            public void call() {
                call.call(ob);
            }
        });
    }

    /** The play position in ms; 0 while nothing is prepared. */
    public int getCurrentPos() {
        return status == PlayProxy.Status.PLAYING || status == PlayProxy.Status.PAUSE ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return status == PlayProxy.Status.PLAYING || status == PlayProxy.Status.PAUSE ? player.getDuration() : 0;
    }

    public void seek(int pos) {
        if (status == PlayProxy.Status.PLAYING || status == PlayProxy.Status.PAUSE) {
            player.seekTo(pos);
        }
    }
}
