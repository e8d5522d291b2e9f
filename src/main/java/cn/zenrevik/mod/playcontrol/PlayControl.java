package cn.zenrevik.mod.playcontrol;

import android.net.Uri;

import cn.zenrevik.base.bean.ListType;
import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.util.MusicUtils;
import cn.zenrevik.service.PlayDelegate;
import cn.zenrevik.service.PlayProxy;
import cn.zenrevik.service.remote.manager.ContentPlayManager;

import event.EventCenter;
import event.EventKeys;
import i0.PlayControlObserver;
import z0.PlayerListener;

/**
 * The music player: hands one track at a time to the content play manager and tells the
 * PLAYER_OBSERVER observers what happens.
 */
public class PlayControl {

    private final ContentPlayManager contentPlayManager = new ContentPlayManager();
    private Music currentMusic;
    private NowPlayingList nowPlayingList = new NowPlayingList(ListType.LIST_DEFAULT, 0);
    private PlayProxy.Status status = PlayProxy.Status.INIT;
    private boolean chapterPlaying;

    public PlayControl() {
        contentPlayManager.setDelegate(this::onPlayResult);
    }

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
        play(uri, false);
    }

    /**
     * Plays an audiobook chapter, the PlayContent that AudioFocusManager set as playing: the PLAY_CONTROL
     * observers hear that it really started, or that it failed.
     */
    public void playChapter(Uri uri) {
        play(uri, true);
    }

    private void play(Uri uri, boolean chapter) {
        chapterPlaying = chapter;
        Music music = new Music();
        music.name = uri.getLastPathSegment();
        music.source = uri.toString();
        music.filePath = uri.toString();
        currentMusic = music;
        nowPlayingList = new NowPlayingList(ListType.LIST_DEFAULT, 0);
        status = PlayProxy.Status.BUFFERING;
        contentPlayManager.play(chapter ? PlayerStateManager.getInstance().getPlayingContent() : MusicUtils.toPlayContent(music));
    }

    /**
     * A start ended: the observers get the track once it plays, and the result either way. A start that
     * a pause came to while it was under way ends paused.
     */
    private void onPlayResult(PlayDelegate.ErrorCode code) {
        Music music = currentMusic;
        if (code == PlayDelegate.ErrorCode.SUCCESS && status == PlayProxy.Status.PAUSE) {
            contentPlayManager.pause();
        } else if (code == PlayDelegate.ErrorCode.SUCCESS) {
            status = PlayProxy.Status.PLAYING;
            notifyObservers(EventKeys.PLAYER_OBSERVER, (PlayerListener listener) -> listener.onPlayMusic(music));
            if (chapterPlaying) {
                notifyObservers(EventKeys.PLAY_CONTROL, PlayControlObserver::onRealPlay);
            }
        } else {
            status = PlayProxy.Status.STOP;
            if (chapterPlaying) {
                failChapter(cn.zenrevik.changtingkit.service.PlayDelegate.ErrorCode.PLAYER_ERROR);
            }
        }
        notifyObservers(EventKeys.PLAYER_OBSERVER, (PlayerListener listener) -> listener.onPlayFailed(code));
    }

    /** Tells the PLAY_CONTROL observers why the current chapter does not play. */
    public void failChapter(final cn.zenrevik.changtingkit.service.PlayDelegate.ErrorCode code) {
        notifyObservers(EventKeys.PLAY_CONTROL, (PlayControlObserver observer) -> observer.onPlayFailed(code, 0, 0));
    }

    /** Goes on playing the current track where it paused. */
    public void continuePlay() {
        if (status == PlayProxy.Status.PAUSE) {
            contentPlayManager.resume();
            status = PlayProxy.Status.PLAYING;
        }
    }

    private interface ObserverCall<T> {
        void call(T observer);
    }

    /** Tells each observer attached under the key. */
    private static <T> void notifyObservers(EventKeys key, final ObserverCall<T> call) {
        EventCenter.getInstance().asyncNotify(key, new EventCenter.Caller<T>() {
            @Override
            public void call() {
                call.call(ob);
            }
        });
    }

    /** The play position in ms; 0 while nothing is prepared. */
    public int getCurrentPos() {
        return contentPlayManager.getCurrentPos();
    }

    public int getDuration() {
        return contentPlayManager.getDuration();
    }

    public void seek(int pos) {
        contentPlayManager.seek(pos);
    }

    public void pause() {
        if (status == PlayProxy.Status.PLAYING) {
            contentPlayManager.pause();
            status = PlayProxy.Status.PAUSE;
        } else if (status == PlayProxy.Status.BUFFERING) {
            status = PlayProxy.Status.PAUSE;
        }
    }
}
