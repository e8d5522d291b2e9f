/*
 * Opens the relax screen inside the launched app and checks three things: the scene list, the
 * login and VIP gates when a scene is tapped, and the play/pause button on a scene's screen. The
 * static helpers work together. await pumps the main looper in 20 ms steps for up to ten seconds,
 * and current returns the navigation host's primary fragment. openRelax launches MainActivity and
 * navigates to the relax screen, and tap clicks a row and idles. noVip resets the VIP state and
 * user id after each test so the next one starts without them.
 */
package cn.zenrevik.kwmusiccar.ui.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.service.PlayProxy;
import cn.zenrevik.statistics.SourceType;
import server.Served;

@RunWith(RobolectricTestRunner.class)
public class RelaxFragmentTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to ten seconds of wall time. Each round advances the looper clock by 20 ms,
        // running delayed work due in that window, then sleeps 5 ms so background threads can
        // deliver. The final assertion fails with "not in time" if the condition never held.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    static Fragment current(MainActivity activity) {
        // The primary navigation fragment of the nav host's child manager is the destination on
        // screen; it changes with each navigation, so callers query it again instead of keeping
        // it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The started app's relax screen, opened by navigateToRelax, once it lists the stand-in's scenes. */
    static RelaxFragment openRelax() throws Exception {
        Served.start();
        // With the choreographer paused, frame callbacks run only as the looper clock is advanced,
        // which await does through idleFor.
        ShadowChoreographer.setPaused(true);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RelaxFragment.navigateToRelax(current(activity).getView(), new SourceType("首页"));
        // Waits for three things: the relax fragment is current, its adapter holds three scenes,
        // and row 2 has a view holder, so tap can reach every row.
        await(() -> current(activity) instanceof RelaxFragment && scenes((RelaxFragment) current(activity)).getAdapter().getItemCount() == 3
                && scenes((RelaxFragment) current(activity)).findViewHolderForAdapterPosition(2) != null);
        return (RelaxFragment) current(activity);
    }

    static RecyclerView scenes(RelaxFragment relax) {
        return relax.getView().findViewById(R.id.rv_relax);
    }

    static void tap(RelaxFragment relax, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so tap
        // relies on openRelax having waited for row 2.
        scenes(relax).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void noVip() {
        UserInfoManager.setVipState(0, 0);
        UserInfoManager.getUserInfo().setUserId(0);
    }

    @Test
    public void listsTheScenesAndGatesAFreeOneOnLoginAndTheOthersOnVip() throws Exception {
        RelaxFragment relax = openRelax();
        RelaxAdapter adapter = (RelaxAdapter) scenes(relax).getAdapter();
        assertEquals("森林", adapter.getItem(0).getName());
        assertEquals("篝火", adapter.getItem(2).getName());

        // Tapping row 0 while logged out gives the free-with-login dialog. Row 1 gives the VIP
        // dialog, whose positive button leads to another dialog with the literal text checked
        // after 20 ms of looper time.
        tap(relax, 0);
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(relax.getString(R.string.relax_if_free_login), shadowOf(login).getMessage().toString());
        login.dismiss();

        tap(relax, 1);
        AlertDialog vip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(relax.getString(R.string.vip_need_tips), shadowOf(vip).getMessage().toString());
        vip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("vipcontent_relax_play", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aTappedSceneOpensItsScreenPlayingItsSoundWithAPlayPauseButton() throws Exception {
        // Every data source gets 60 s of media with no preparation delay, so the shadow player can
        // prepare whatever URL the scene screen picks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Setting the user id to STATE_LOGIN passes row 0's login gate without going through the
        // dialog.
        UserInfoManager.getUserInfo().setUserId(UserInfo.STATE_LOGIN);
        RelaxFragment relax = openRelax();
        MainActivity activity = (MainActivity) relax.getActivity();
        tap(relax, 0);
        await(() -> current(activity) instanceof RelaxSubFragment);
        View scene = current(activity).getView();
        assertEquals("森林", ((TextView) scene.findViewById(R.id.text_title)).getText().toString());
        assertEquals("林间鸟鸣", ((TextView) scene.findViewById(R.id.text_relax_description)).getText().toString());
        ImageView button = scene.findViewById(R.id.iv_relax_play_pause);
        // The icon switches between relax_forest_play and relax_forest_pause, so the pause icon's
        // resource id shows that playback has started.
        await(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.relax_forest_pause);
        assertEquals(PlayProxy.Status.PLAYING, l1.CacheCleaner.getPlayControl().getStatus());
        assertTrue(l1.CacheCleaner.getPlayControl().getCurrentMusic().source.endsWith("/file?rid=1002"));
        // Each click switches both the icon and the play-control status before returning, so the
        // assertions that follow need no await.
        button.performClick();
        assertEquals(R.drawable.relax_forest_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(PlayProxy.Status.PAUSE, l1.CacheCleaner.getPlayControl().getStatus());
        button.performClick();
        assertEquals(R.drawable.relax_forest_pause, shadowOf(button.getDrawable()).getCreatedFromResId());

        // Back must return to the same relax fragment instance. A VIP state valid for another hour
        // then lets row 1 open its scene, whose pause icon is relax_see_pause.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> current(activity) == relax && relax.isVisible());
        UserInfoManager.setVipState(1, System.currentTimeMillis() + 3600000);
        tap(relax, 1);
        // Waits for the drawable to be set first, because the next await reads it through
        // shadowOf.
        await(() -> current(activity) instanceof RelaxSubFragment && ((ImageView) current(activity).getView()
                .findViewById(R.id.iv_relax_play_pause)).getDrawable() != null);
        ImageView sea = current(activity).getView().findViewById(R.id.iv_relax_play_pause);
        await(() -> shadowOf(sea.getDrawable()).getCreatedFromResId() == R.drawable.relax_see_pause);
    }
}
