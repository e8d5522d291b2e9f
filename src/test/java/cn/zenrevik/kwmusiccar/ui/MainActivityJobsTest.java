/*
 * Drives a launched MainActivity with the events it listens to, and checks the dialogs, toasts,
 * broadcasts, view visibility and started activities that follow. Each test begins with start(),
 * which removes observers left on EventCenter by earlier activities, launches through the launcher
 * intent and idles. The helpers push PlayerListener and IDownloadObserver events through
 * EventCenter.syncNotify, then idle the main looper so that posted UI work has run. Only then do
 * the assertions read the latest dialog or toast.
 */
package cn.zenrevik.kwmusiccar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.config.ConfigManager;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.commercialization.AdManager;
import cn.zenrevik.kwmusiccar.KwCarPlay.KwCarPlay;
import cn.zenrevik.kwmusiccar.ad.AdOpenActivity;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.dialog.MobileLoginDialog;
import cn.zenrevik.kwmusiccar.ui.dialog.MobileLoginDialogTest;
import cn.zenrevik.kwmusiccar.util.AudioFocusManager;
import cn.zenrevik.mod.playcontrol.BookPlayManager;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.service.PlayDelegate;
import event.EventCenter;
import event.EventKeys;
import i0.PlayControlObserver;
import server.Served;
import y0.IDownloadObserver;
import z0.PlayerListener;

@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {
    /**
     * The controller is kept so tests can drive the lifecycle: newIntent with pause/resume, or a
     * full teardown before relaunching.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Without this step an activity from an earlier test would also react to events, and its
        // dialogs could be the ones getLatestAlertDialog returns.
        MobileLoginDialogTest.detachLeftovers();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void playFailed(PlayDelegate.ErrorCode code) {
        EventCenter.getInstance().syncNotify(EventKeys.PLAYER_OBSERVER, new EventCenter.Caller<PlayerListener>() {
            @Override
            public void call() {
                ob.onPlayFailed(code);
            }
        });
        // Idles after notifying so any UI work the handlers posted to the main looper has run
        // before the caller asserts.
        idle();
    }

    private static void downloadResult(Music music, int error, String message) {
        EventCenter.getInstance().syncNotify(EventKeys.DOWNLOAD_OBSERVER, new EventCenter.Caller<IDownloadObserver>() {
            @Override
            public void call() {
                ob.onDownloadResult(music, error, message);
            }
        });
        idle();
    }

    private static String dialogMessage() {
        // Reads the message of the most recently shown AlertDialog, so each step relies on its own
        // dialog being the newest one.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private String text(int id) {
        return activity.getString(id);
    }

    @Test
    public void playFailuresShowTheirDialogsAndFallBacks() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        AudioFocusManager.getInstance().playUri(Uri.fromFile(song));

        playFailed(PlayDelegate.ErrorCode.NEED_VIP);
        assertEquals(text(R.string.dialog_vip_open_down_music_tips), dialogMessage());
        // Clicking the positive button of the VIP tip leads to another dialog, whose message is
        // the literal text checked next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("vipcontent_vipsong_play", dialogMessage());

        // NO_POINT is expected to store play quality "1" under the appconfig store and to report
        // the change in a toast.
        playFailed(PlayDelegate.ErrorCode.NO_POINT);
        assertEquals("1", ConfigManager.getString("appconfig", "play_quality", null));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("流畅"));

        playFailed(PlayDelegate.ErrorCode.NEED_ALBUM);
        // getBroadcastIntents keeps every broadcast sent so far, so only the last one is read.
        // NEED_ALBUM gives code 3 with pay_type 2, and NEED_SING_SONG differs only in pay_type 3.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent pay = sent.get(sent.size() - 1);
        assertEquals(KwCarPlay.ACTION_PAY_REQUIRED, pay.getAction());
        assertEquals(3, pay.getIntExtra("code", 0));
        assertEquals(2, pay.getIntExtra("pay_type", 0));
        assertEquals(text(R.string.tips_need_buy_album), ShadowToast.getTextOfLatestToast());
        playFailed(PlayDelegate.ErrorCode.NEED_SING_SONG);
        sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(3, sent.get(sent.size() - 1).getIntExtra("pay_type", 0));
    }

    @Test
    public void downloadResultsGiveTheirFeedback() {
        Music music = new Music();
        music.name = "Song";
        // Error 0 toasts the music name followed by the start-downloading text, 104 opens the
        // download-limit dialog, 105 toasts the given message as it is, and -5 reuses the VIP tip
        // dialog.
        downloadResult(music, 0, null);
        assertEquals("Song " + text(R.string.start_downloading), ShadowToast.getTextOfLatestToast());
        downloadResult(music, 104, null);
        assertEquals(text(R.string.download_limit_tips), dialogMessage());
        downloadResult(music, 105, "busy");
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        downloadResult(music, -5, null);
        assertEquals(text(R.string.dialog_vip_open_down_music_tips), dialogMessage());
    }

    @Test
    public void paidChapterShowsItsTipForFiveSecondsAndLoginIsAskedFor() throws Exception {
        BookBean book = new BookBean();
        book.mBookId = 7;
        ChapterBean chapter = new ChapterBean();
        chapter.mPayType = 2;
        // A current chapter with mPayType 2 makes onRealPlay show the paid-play tip in ll_ad, with
        // its text in text_toast.
        BookPlayManager.getInstance().setCurrent(book, chapter);
        EventCenter.getInstance().syncNotify(EventKeys.PLAY_CONTROL, new EventCenter.Caller<PlayControlObserver>() {
            @Override
            public void call() {
                ob.onRealPlay();
            }
        });
        View tip = activity.findViewById(R.id.ll_ad);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(text(R.string.play_book_success_bypay), ((TextView) activity.findViewById(R.id.text_toast)).getText());
        // Advancing the looper clock by five seconds runs the delayed hide, after which the tip
        // must be GONE.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, tip.getVisibility());

        EventCenter.getInstance().syncNotify(EventKeys.PLAY_CONTROL, new EventCenter.Caller<PlayControlObserver>() {
            @Override
            public void call() {
                // This onPlayFailed belongs to PlayControlObserver and takes the changtingkit
                // PlayDelegate.ErrorCode plus two ints, unlike the PLAYER_OBSERVER path;
                // USER_NOT_LOGIN must open MobileLoginDialog.
                ob.onPlayFailed(cn.zenrevik.changtingkit.service.PlayDelegate.ErrorCode.USER_NOT_LOGIN, 0, 0);
            }
        });
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MobileLoginDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // a free chapter that fails: the stand-in says the book is for sale, not VIP content
        Served.start();
        book.mBookId = 2;
        chapter.mPayType = 0;
        EventCenter.getInstance().syncNotify(EventKeys.PLAY_CONTROL, new EventCenter.Caller<PlayControlObserver>() {
            @Override
            public void call() {
                ob.onPlayFailed(cn.zenrevik.changtingkit.service.PlayDelegate.ErrorCode.SUCCESS, 0, 0);
            }
        });
        // The answer comes back over the network, so the test polls until the buy-book toast
        // appears instead of asserting once.
        Served.await(() -> text(R.string.tips_need_buy_book).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void expiredVipIsToldAtTheFirstStartOfTheProcess() throws Exception {
        // Tears down the first activity and resets the static initialized flag, so the relaunch
        // runs as the first start of the process.
        controller.pause().stop().destroy();
        Field initialized = MainActivity.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        // VIP state 1 with an end time one second in the past is an expired membership; the state
        // is reset to 0 at the end so later tests see no VIP.
        UserInfoManager.setVipState(1, System.currentTimeMillis() - 1000);
        // Calling start() again also detaches the destroyed activity's observers before the new
        // activity is launched.
        start();
        assertEquals(text(R.string.member_expire_tips), dialogMessage());
        UserInfoManager.setVipState(0, 0);
    }

    @Test
    public void pendantAdComesFromTheAdServiceAndShows() throws Exception {
        // Pendant ads load in the background; the test waits up to 50 rounds of 20 ms sleep plus
        // idle, roughly one second, before reading the first ad's id.
        for (int i = 0; i < 50 && AdManager.getInstance().getPendantAds().isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("main_pendant-1", AdManager.getInstance().getPendantAds().get(0).id);
        activity.showPendantAd();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pendant_root).getVisibility());
        activity.setPendantHidden(false);
        // Clearing both flags is expected to hide pendant_root again.
        activity.setPendantShown(false);
        assertEquals(View.GONE, activity.findViewById(R.id.pendant_root).getVisibility());
    }

    @Test
    public void resumeIntentsOpenAdsAndCarPlayGoesBack() {
        // newIntent followed by pause/resume brings the activity back with new extras; a web_url
        // extra starts AdOpenActivity, carrying the URL under "url".
        controller.newIntent(new Intent().putExtra("web_url", "http://127.0.0.1/ad")).pause().resume();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdOpenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/ad", opened.getStringExtra("url"));

        // An image URL with ad_type tme_ad shows a dialog instead of starting an activity.
        controller.newIntent(new Intent().putExtra("img_url", "http://127.0.0.1/a.png").putExtra("ad_type", "tme_ad")).pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        controller.newIntent(new Intent().putExtra(KwCarPlay.EXTRA_CAR_PLAY, true).putExtra(KwCarPlay.EXTRA_ENTER_BACK, true)).pause().resume();
        // The car-play extras with enter-back move the task to the back only after a delay: not at
        // once, but after three seconds of looper time.
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void backKeyOnTheHomeScreenAsksBeforeExiting() {
        // onKeyDown returns true on the home screen because the back press is consumed to show the
        // exit dialog; its negative button is what finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(text(R.string.exit_message), dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mediaFileOpensInThePlayer() throws Exception {
        File song = File.createTempFile("road", ".mp3");
        activity.openMediaUri(Uri.fromFile(song));
        // The play control obtained from CacheCleaner.getPlayControl must report the opened file's
        // name as the current music.
        assertEquals(song.getName(), l1.CacheCleaner.getPlayControl().getCurrentMusic().name);
    }
}
