package cn.zenrevik.kwmusiccar.ui.relax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.NavHostFragment;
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

import cn.zenrevik.base.bean.quku.SoundSceneInfo;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.statistics.SourceType;
import server.Served;

@RunWith(RobolectricTestRunner.class)
public class RelaxFragmentTest {

    /** Takes the fragment navigator's place: keeps what navigation was handed and goes nowhere. */
    static class Recorder extends Navigator<NavDestination> {
        NavDestination to;
        Bundle args;

        @NonNull
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }

        @Nullable
        @Override
        public NavDestination navigate(@NonNull NavDestination destination, @Nullable Bundle args, @Nullable NavOptions navOptions, @Nullable Extras extras) {
            to = destination;
            this.args = args;
            return null;
        }

        @Override
        public boolean popBackStack() {
            return false;
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The started app's relax screen, opened by navigateToRelax, once it lists the stand-in's scenes. */
    static RelaxFragment openRelax() throws Exception {
        Served.start();
        ShadowChoreographer.setPaused(true);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RelaxFragment.navigateToRelax(current(activity).getView(), new SourceType("首页"));
        await(() -> current(activity) instanceof RelaxFragment && scenes((RelaxFragment) current(activity)).getAdapter().getItemCount() == 3
                && scenes((RelaxFragment) current(activity)).findViewHolderForAdapterPosition(2) != null);
        return (RelaxFragment) current(activity);
    }

    static RecyclerView scenes(RelaxFragment relax) {
        return relax.getView().findViewById(R.id.rv_relax);
    }

    static void tap(RelaxFragment relax, int position) {
        scenes(relax).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void noVip() {
        UserInfoManager.setVipState(0, 0);
    }

    @Test
    public void listsTheScenesAndGatesAFreeOneOnLoginAndTheOthersOnVip() throws Exception {
        RelaxFragment relax = openRelax();
        RelaxAdapter adapter = (RelaxAdapter) scenes(relax).getAdapter();
        assertEquals("森林", adapter.getItem(0).getName());
        assertEquals("篝火", adapter.getItem(2).getName());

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
    public void aVipsSceneLeavesByTheRelaxActionWithItsArguments() throws Exception {
        UserInfoManager.setVipState(1, System.currentTimeMillis() + 3600000);
        RelaxFragment relax = openRelax();
        Recorder recorder = new Recorder();
        NavHostFragment.findNavController(relax).getNavigatorProvider().addNavigator("fragment", recorder);
        tap(relax, 2);
        assertEquals(R.id.relaxSubFragment, recorder.to.getId());
        assertEquals("篝火", recorder.args.getString("title"));
        assertEquals("篝火", ((SoundSceneInfo) recorder.args.getSerializable("soundSceneInfo")).getName());
        assertArrayEquals(new int[]{R.drawable.relax_fire_play, R.drawable.relax_fire_pause}, recorder.args.getIntArray("payPauseRids"));
        assertTrue(((SourceType) recorder.args.getSerializable("sourceType")).generatePath().endsWith("首页->篝火"));
    }
}
