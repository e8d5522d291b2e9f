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
        if (!requestAudioFocus()) {
            Logger.warn(TAG, "no audio focus for " + uri);
            return;
        }
        l1.CacheCleaner.getPlayControl().play(uri);
    }

    /** Milliseconds added to the play position when the lyric line is looked up. */
    public int getOffset() {
        return 0;
    }

    public static final int CONTENT_TYPE_BOOK = 4;

    /** Plays a book's chapter, the list it belongs to staying the player's list. */
    public void play(cn.zenrevik.bean.BookBean book, java.util.List<cn.zenrevik.bean.ChapterBean> chapters, int index) {
        cn.zenrevik.bean.ChapterBean chapter = chapters.get(index);
        cn.zenrevik.mod.playcontrol.BookPlayManager.getInstance().setCurrent(book, chapter);
        cn.zenrevik.mod.playcontrol.BookPlayManager.getInstance().setChapters(chapters);
        cn.zenrevik.bean.PlayContent content = new cn.zenrevik.bean.PlayContent();
        content.id = chapter.mRid;
        content.name = chapter.mName;
        content.contentType = CONTENT_TYPE_BOOK;
        cn.zenrevik.mod.playcontrol.PlayerStateManager.getInstance().setPlayingContent(content);
        playUri(Uri.parse(cn.zenrevik.mvp.presenter.TsUrls.url("file", "rid", chapter.mRid)));
    }
}
