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
}
