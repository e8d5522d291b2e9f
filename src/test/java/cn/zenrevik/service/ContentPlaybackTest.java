/*
 * Exercises playback through AudioFocusManager. A local file played with playUri reports to
 * PlayerListener observers attached under EventKeys.PLAYER_OBSERVER. A book played with play
 * reports to PlayControlObserver observers under EventKeys.PLAY_CONTROL. Every observer appends
 * what it hears to the one shared list, which is cleared before each step and detached after it,
 * so each assert sees only its own events. A second test checks that the generated FM navigation
 * action carries its channel argument.
 */
package cn.zenrevik.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.bean.fm.FMContent;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.nowplayingfm.NowPlayingFmFragmentDirections;
import cn.zenrevik.kwmusiccar.util.AudioFocusManager;
import event.EventCenter;
import event.EventKeys;
import i0.PlayControlObserver;
import z0.PlayerListener;

@RunWith(RobolectricTestRunner.class)
public class ContentPlaybackTest {

    @Test
    public void aTrackPlaysThroughTheContentPlayManagerAndItsResultsReachTheObservers() {
        Uri song = Uri.parse("file:///sdcard/Music/road.mp3");
        // Registering the file with the shadow media player, with a 180000 ms duration, lets it be
        // prepared. The missing file below is never registered.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), song),
                new ShadowMediaPlayer.MediaInfo(180_000, 0));
        List<Object> heard = new ArrayList<>();
        PlayerListener listener = new PlayerListener() {
            @Override
            public void onPlayMusic(Music music) {
                heard.add(music.name);
            }

            @Override
            public void onPlayFailed(PlayDelegate.ErrorCode errorCode) {
                heard.add(errorCode);
            }
        };
        EventCenter.getInstance().attach(EventKeys.PLAYER_OBSERVER, listener);
        AudioFocusManager.getInstance().playUri(song);
        // Runs the tasks queued on the main looper, so the callbacks have arrived before the list
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Order matters here: onPlayMusic comes first, with the track named "road.mp3", and
        // onPlayFailed then reports SUCCESS.
        assertEquals(List.of("road.mp3", PlayDelegate.ErrorCode.SUCCESS), heard);
        assertEquals(180_000, l1.CacheCleaner.getPlayControl().getDuration());

        heard.clear();
        AudioFocusManager.getInstance().playUri(Uri.parse("file:///sdcard/Music/missing.mp3"));
        shadowOf(Looper.getMainLooper()).idle();
        // The unregistered file yields FILENOTEXIST alone, with no onPlayMusic before it.
        assertEquals(List.of(PlayDelegate.ErrorCode.FILENOTEXIST), heard);
        EventCenter.getInstance().detach(EventKeys.PLAYER_OBSERVER, listener);

        PlayControlObserver chapterListener = new PlayControlObserver() {
            @Override
            public void onPlayFailed(cn.zenrevik.changtingkit.service.PlayDelegate.ErrorCode errorCode, long l, long l1) {
                heard.add(errorCode);
            }
        };
        EventCenter.getInstance().attach(EventKeys.PLAY_CONTROL, chapterListener);
        heard.clear();
        // A book with a single blank chapter at index 0 is expected to fail with changtingkit's
        // PLAYER_ERROR. That is a different ErrorCode type from the one used above.
        AudioFocusManager.getInstance().play(new BookBean(), List.of(new ChapterBean()), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(cn.zenrevik.changtingkit.service.PlayDelegate.ErrorCode.PLAYER_ERROR), heard);
        EventCenter.getInstance().detach(EventKeys.PLAY_CONTROL, chapterListener);
    }

    @Test
    public void fmDirectionsCarryTheChannelToTheProgramScreen() {
        FMContent channel = new FMContent();
        NowPlayingFmFragmentDirections.ActionNowPlayingFmFragmentToFmProgramFragment action =
                NowPlayingFmFragmentDirections.toFmProgramFragment(channel);
        assertEquals(R.id.action_nowPlayingFmFragment_to_fmProgramFragment, action.getActionId());
        Bundle args = action.getArguments();
        // assertSame: the arguments Bundle must hold this very FMContent instance under
        // "fmContent", not a copy.
        assertSame(channel, args.getSerializable("fmContent"));
    }
}
