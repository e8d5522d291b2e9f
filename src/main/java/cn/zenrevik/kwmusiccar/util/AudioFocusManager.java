package cn.zenrevik.kwmusiccar.util;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import cn.zenrevik.application.App;
import cn.zenrevik.base.log.Logger;

/**
 * Takes the audio focus before the app plays, and hands playback to the player.
 */
public class AudioFocusManager {
    private static final String TAG = "AudioFocusManager";
    private static final AudioFocusManager INSTANCE = new AudioFocusManager();

    private final AudioManager.OnAudioFocusChangeListener focusListener =
            focusChange -> Logger.i(TAG, "audio focus " + focusChange);

    public static AudioFocusManager getInstance() {
        return INSTANCE;
    }

    public boolean requestAudioFocus() {
        AudioManager audioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /** Plays a media file or stream once the audio focus is granted. */
    public void playUri(Uri uri) {
        play(uri, false);
    }

    private void play(Uri uri, boolean chapter) {
        if (!requestAudioFocus()) {
            Logger.warn(TAG, "no audio focus for " + uri);
            return;
        }
        if (chapter) {
            l1.CacheCleaner.getPlayControl().playChapter(uri);
        } else {
            l1.CacheCleaner.getPlayControl().play(uri);
        }
    }

    /** Milliseconds added to the play position when the lyric line is looked up. */
    public int getOffset() {
        return 0;
    }

    public static final int CONTENT_TYPE_BOOK = 4;

    /**
     * Plays a book's chapter, the list it belongs to staying the player's list; a charged chapter the
     * user may not play pauses the player, and the PLAY_CONTROL observers hear it failed with NEED_PAY.
     */
    public void play(cn.zenrevik.bean.BookBean book, java.util.List<cn.zenrevik.bean.ChapterBean> chapters, int index) {
        cn.zenrevik.bean.ChapterBean chapter = chapters.get(index);
        cn.zenrevik.mod.playcontrol.BookPlayManager.getInstance().setCurrent(book, chapter);
        cn.zenrevik.mod.playcontrol.BookPlayManager.getInstance().setChapters(chapters);
        if (cn.zenrevik.base.util.ChargeUtil.isChargeable(chapter) && !chapter.canplay) {
            pause();
            l1.CacheCleaner.getPlayControl().failChapter(cn.zenrevik.changtingkit.service.PlayDelegate.ErrorCode.NEED_PAY);
            return;
        }
        cn.zenrevik.bean.PlayContent content = new cn.zenrevik.bean.PlayContent();
        content.id = chapter.mRid;
        content.name = chapter.mName;
        content.contentType = CONTENT_TYPE_BOOK;
        content.filePath = cn.zenrevik.mvp.presenter.TsUrls.url("file", "rid", chapter.mRid);
        cn.zenrevik.mod.playcontrol.PlayerStateManager.getInstance().setPlayingContent(content);
        play(Uri.parse(content.filePath), true);
    }

    public void pause() {
        l1.CacheCleaner.getPlayControl().pause();
    }

    /** Goes on playing the paused chapter. */
    public void play() {
        l1.CacheCleaner.getPlayControl().continuePlay();
    }

    public void playNextFrom(int from) {
        playBookStep(1);
    }

    public void playPreviousFrom(int from) {
        playBookStep(-1);
    }

    /** Plays the chapter step places from the current one in the player's list, if there is one. */
    private void playBookStep(int step) {
        cn.zenrevik.mod.playcontrol.BookPlayManager manager = cn.zenrevik.mod.playcontrol.BookPlayManager.getInstance();
        int index = manager.getChapters().indexOf(manager.getCurrentChapter()) + step;
        if (manager.getCurrentChapter() != null && index >= 0 && index < manager.getChapters().size()) {
            play(manager.getCurrentBook(), manager.getChapters(), index);
        }
    }
}
