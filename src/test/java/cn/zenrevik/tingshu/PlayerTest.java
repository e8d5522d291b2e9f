/*
 * Checks chapter playback from the album screen and the refusal of unpaid VIP chapters. Tests open
 * the first album and give every media source a 60 s duration. They read the player's report
 * through playLog, which reaches the ContentPlayManager inside l1.CacheCleaner.getPlayControl() by
 * reflection. A refused chapter becomes current, yet the play log keeps the last played chapter,
 * the player stays paused, one buy toast shows, and a download shows a VipPage dialog instead of
 * queuing.
 */
package cn.zenrevik.tingshu;

import static cn.zenrevik.tingshu.AlbumScreensTest.openFirstAlbum;
import static cn.zenrevik.tingshu.TingShuScreensTest.await;
import static cn.zenrevik.tingshu.TingShuScreensTest.current;
import static cn.zenrevik.tingshu.TingShuScreensTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import event.EventCenter;
import event.EventKeys;
import i0.PlayControlObserver;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import billing.VipPage;
import cn.zenrevik.bean.ContentPlayInfo;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.kwmusiccar.ui.dialog.MobileLoginDialogTest;
import cn.zenrevik.mod.playcontrol.BookPlayManager;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.service.PlayProxy;
import cn.zenrevik.service.remote.manager.ContentPlayManager;
import cn.zenrevik.tingshu.adapter.ChapterListAdapter;
import cn.zenrevik.tingshu.mvp.presenter.PlayerPresenter;
import downloadmgr.DownloadManager;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void playedChapterShowsThroughThePlayerAndAnUnpaidVipChapterPromptsOnceByTheUsersVip() throws Exception {
        // Every data source gets 60000 ms of media info, so any chapter URL the player opens can
        // be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MobileLoginDialogTest.detachLeftovers();
        boolean[] reallyPlays = {false};
        // The onRealPlay flag tells a chapter that actually started apart from one that only
        // became current.
        EventCenter.getInstance().attach(EventKeys.PLAY_CONTROL, new PlayControlObserver() {
            @Override
            public void onRealPlay() {
                reallyPlays[0] = true;
            }
        });
        MainActivity activity = openFirstAlbum();
        View album = current(activity).getView();
        RecyclerView chapters = list(album, ChapterListAdapter.class);
        await(() -> chapters.findViewHolderForAdapterPosition(2) != null);
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        TextView playState = album.findViewById(R.id.text_play_state);
        // The wait needs both the play state text and a real play. For the refused chapter 3
        // below, the text changes but no real play follows, and the play log stays on chapter 2
        // (id 1002).
        await(() -> "都市 1 第2集".contentEquals(playState.getText()) && reallyPlays[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1002, playLog().id);
        assertEquals("都市 1 第2集", playLog().name);

        reallyPlays[0] = false;
        chapters.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> "都市 1 第3集".contentEquals(playState.getText())
                && activity.getString(R.string.tips_need_buy_book).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(reallyPlays[0]);
        assertEquals("都市 1 第2集", playLog().name);

        // Makes the user a VIP for one hour. Tapping the same unpaid chapter then shows exactly
        // one more VipPage dialog, counted after a settle each time so late dialogs are included.
        UserInfoManager.setVipState(1, System.currentTimeMillis() + 3600000);
        int shown = vipPagesAfterASettle();
        chapters.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(shown + 1, vipPagesAfterASettle());
    }

    private static int vipPagesAfterASettle() throws InterruptedException {
        settle();
        // Casts each shown dialog to android.app.AlertDialog to read its title.
        return (int) ShadowDialog.getShownDialogs().stream()
                .filter(d -> VipPage.TITLE.equals(shadowOf((android.app.AlertDialog) d).getTitle())).count();
    }

    private static void settle() throws InterruptedException {
        // The condition turns true only after 500 ms of wall time, so the looper keeps advancing
        // in 20 ms steps for at least that long.
        long settled = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settled);
    }

    @After
    public void noVip() {
        // Clears the VIP state after each test, so a VIP set in one test does not reach the next.
        UserInfoManager.setVipState(0, 0);
    }

    @Test
    public void anUnpaidVipChapterReachedByNextEvenWhileThePreviousStartsDoesNotPlayAndItsDownloadIsRefused() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MobileLoginDialogTest.detachLeftovers();
        MainActivity activity = openFirstAlbum();
        RecyclerView chapters = list(current(activity).getView(), ChapterListAdapter.class);
        await(() -> chapters.findViewHolderForAdapterPosition(2) != null);
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Chapter 2 must be PLAYING before playNext, so the refusal has to pause a player that is
        // really running.
        await(() -> l1.CacheCleaner.getPlayControl().getStatus() == PlayProxy.Status.PLAYING);
        new PlayerPresenter().playNext();
        await(() -> activity.getString(R.string.tips_need_buy_book).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("都市 1 第3集", BookPlayManager.getInstance().getCurrentChapter().mName);
        assertEquals("都市 1 第2集", playLog().name);
        assertEquals(PlayProxy.Status.PAUSE, l1.CacheCleaner.getPlayControl().getStatus());

        // Two quick nexts: the refusal's pause comes while chapter 2 still starts, and holds when it has started.
        ShadowToast.reset();
        // Starting from chapter 1, the two quick playNext calls go to chapter 2 and straight on to
        // chapter 3 while chapter 2 is still starting.
        chapters.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> l1.CacheCleaner.getPlayControl().getStatus() == PlayProxy.Status.PLAYING);
        new PlayerPresenter().playNext();
        new PlayerPresenter().playNext();
        await(() -> activity.getString(R.string.tips_need_buy_book).equals(ShadowToast.getTextOfLatestToast()));
        // Waits until chapter 2 has reached the manager and been prepared (duration above 0), so
        // the pause is checked after the start that could have undone it.
        await(() -> "都市 1 第2集".equals(playLog().name) && manager().getDuration() > 0);
        assertEquals("都市 1 第3集", BookPlayManager.getInstance().getCurrentChapter().mName);
        assertEquals(PlayProxy.Status.PAUSE, l1.CacheCleaner.getPlayControl().getStatus());
        // Checks the manager's own MediaPlayer as well as the reported status.
        assertFalse(((MediaPlayer) field(manager(), "player")).isPlaying());
        settle();
        // After settling there is still exactly one toast, counted since the reset above, so the
        // refusal is not repeated.
        assertEquals(1, ShadowToast.shownToastCount());

        chapters.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_download).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(VipPage.TITLE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(DownloadManager.getInstance().findItem(((ChapterListAdapter) chapters.getAdapter()).getItem(2).mRid));
    }

    /** What the player reports of the content it plays. */
    private static ContentPlayInfo playLog() {
        return manager().getPlayLogInfo();
    }

    private static ContentPlayManager manager() {
        return field(l1.CacheCleaner.getPlayControl(), "contentPlayManager");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField searches only the runtime class, not its superclasses. Any
            // reflection failure becomes an AssertionError, so the test fails instead of going on
            // with null.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
