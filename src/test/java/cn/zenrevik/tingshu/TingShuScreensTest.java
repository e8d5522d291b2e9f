/*
 * Tests the audiobook category, sub-category and ranking screens of MainActivity and back
 * navigation between them, and provides the helpers the other tingshu tests import. start launches
 * the activity, current finds the fragment on top of the nav host, shownPage and list dig through
 * nested pages and views, and await advances the main looper until a condition holds. Replies and
 * frames arrive asynchronously, so checks on loaded data go through await. Lookups are repeated
 * inside each condition because views and pages appear only as screens load.
 */
package cn.zenrevik.tingshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.kwmusiccar.ui.indicator.KwIndicator;
import cn.zenrevik.kwmusiccar.ui.view.refresh.CommonRefreshLayout;
import cn.zenrevik.tingshu.adapter.TingshuArtistAdapter;
import cn.zenrevik.tingshu.adapter.TingshuRankAdapter;
import cn.zenrevik.tingshu.adapter.TingshuSubClassifyAdapter;
import cn.zenrevik.tingshu.fragment.TSRankFragment;
import cn.zenrevik.tingshu.fragment.TingShuRankFragment;
import cn.zenrevik.tingshu.fragment.TingShuAlbumDetailFragment;
import cn.zenrevik.tingshu.fragment.TingShuClassifyFragment;
import server.Served;

@RunWith(RobolectricTestRunner.class)
public class TingShuScreensTest {

    static MainActivity start() {
        // MainActivity's frame meter asks for every next frame; frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Launches from the package's launcher intent, and setup() takes the activity through
        // create, start and resume.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs what the lifecycle posted to the main looper before callers look at fragments.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lets frames and replies come until done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass advances the paused main looper by 20 ms, which also lets frames come, then
        // sleeps 5 ms of real time so other threads can post their results. The loop gives up
        // after 10 s of wall time, and the final check then fails with "not in time".
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    /** The innermost resumed page of a screen's pagers. */
    static Fragment shownPage(Fragment screen) {
        // Descends into the first resumed child that has a view, in fragment manager order, and
        // stops at a fragment with none. For a ranking screen this yields its shown
        // TingShuRankFragment page.
        for (Fragment page : screen.getChildFragmentManager().getFragments()) {
            if (page.isResumed() && page.getView() != null) {
                return shownPage(page);
            }
        }
        return screen;
    }

    static Fragment current(MainActivity activity) {
        // The nav host's primary navigation fragment is the destination on top of its back stack.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the ranking on the tab, as the album's rank row does. */
    static void openRanking(MainActivity activity, int tab) {
        Bundle args = new Bundle();
        args.putInt("selecttabid", tab);
        NavHostFragment.findNavController(current(activity)).navigate(R.id.tsRankingFragment, args);
    }

    /** The first shown list whose adapter is of the type. */
    static RecyclerView list(View root, Class<?> adapter) {
        // A match must also be shown, so lists on hidden pager pages are skipped.
        if (root instanceof RecyclerView && root.isShown() && adapter.isInstance(((RecyclerView) root).getAdapter())) {
            return (RecyclerView) root;
        }
        // Searches depth-first in child order. It returns null while no such list is shown, which
        // is what the await conditions poll for.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i), adapter);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void categoryHomeShowsTheServersCategoriesAsTabs() throws Exception {
        Served.start();
        Fragment home = current(start());
        assertTrue(home instanceof TingShuClassifyFragment);
        assertEquals("听书", ((TextView) home.getView().findViewById(R.id.text_title)).getText().toString());
        KwIndicator tabs = home.getView().findViewById(R.id.indicator);
        // The indicator fills from the server's categories: two tabs, with "曲艺" second.
        await(() -> tabs.getChildCount() == 2);
        assertEquals("曲艺", ((TextView) tabs.getChildAt(1)).getText().toString());
    }

    @Test
    public void subCategoryShowsItsBooksInAGridAndPagesOn() throws Exception {
        Served.start();
        View home = current(start()).getView();
        // The first page fills the grid with 24 books, and loadMore on the enclosing
        // CommonRefreshLayout appends 6 more, so item 24 is "都市 25".
        await(() -> list(home, TingshuArtistAdapter.class) != null && list(home, TingshuArtistAdapter.class).getAdapter().getItemCount() == 24);
        RecyclerView grid = list(home, TingshuArtistAdapter.class);
        ((CommonRefreshLayout) grid.getParent()).loadMore();
        await(() -> grid.getAdapter().getItemCount() == 30);
        assertEquals("都市 25", ((TingshuArtistAdapter) grid.getAdapter()).getItem(24).mName);
    }

    @Test
    public void rankingOpensOnTheAskedRankingAndShowsItsBooks() throws Exception {
        Served.start();
        MainActivity activity = start();
        openRanking(activity, 102);
        await(() -> current(activity) instanceof TSRankFragment && shownPage(current(activity)) instanceof TingShuRankFragment
                && list(shownPage(current(activity)).getView(), TingshuRankAdapter.class).getAdapter().getItemCount() == 5);
        TingshuRankAdapter books = (TingshuRankAdapter) list(shownPage(current(activity)).getView(), TingshuRankAdapter.class).getAdapter();
        // Five ranked books from mixed categories: "都市 30" first and "传统相声 4" fourth.
        assertEquals("都市 30", books.getItem(0).mName);
        assertEquals("传统相声 4", books.getItem(3).mName);
    }

    @Test
    public void backKeyOnASubScreenGoesBackToTheScreenBelowAsItWas() throws Exception {
        Served.start();
        MainActivity activity = start();
        openRanking(activity, 102);
        await(() -> shownPage(current(activity)) instanceof TingShuRankFragment
                && list(shownPage(current(activity)).getView(), TingshuRankAdapter.class).findViewHolderForAdapterPosition(0) != null);
        Fragment ranking = current(activity);
        list(shownPage(ranking).getView(), TingshuRankAdapter.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> current(activity) instanceof TingShuAlbumDetailFragment);

        // The back key must be reported as handled. The same ranking instance returns with its
        // five books and no dialog.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        await(() -> current(activity) == ranking && ranking.getView().isShown());
        assertEquals(5, list(shownPage(ranking).getView(), TingshuRankAdapter.class).getAdapter().getItemCount());
        assertNull(ShadowDialog.getLatestDialog());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second back returns to the category home, and a third, pressed there, shows a dialog.
        await(() -> current(activity) instanceof TingShuClassifyFragment && current(activity).getView().isShown());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptySubCategoryShowsTheEmptyView() throws Exception {
        Served.start();
        MainActivity activity = start();
        await(() -> list(current(activity).getView(), TingshuSubClassifyAdapter.class) != null
                && list(current(activity).getView(), TingshuSubClassifyAdapter.class).findViewHolderForAdapterPosition(2) != null);
        RecyclerView tabs = list(current(activity).getView(), TingshuSubClassifyAdapter.class);
        // The third sub-category tab (position 2) has no books, so its page shows the state tip.
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> shownPage(current(activity)).getView() != null && shownPage(current(activity)).getView().findViewById(R.id.state_tip).isShown());
        assertEquals("暂无内容", ((TextView) shownPage(current(activity)).getView().findViewById(R.id.state_tip)).getText().toString());
    }

    @Test
    public void failedFirstRankingPageEndsTheRefreshSoItCanBePulledAgain() throws Exception {
        Served.start();
        MainActivity activity = start();
        openRanking(activity, 202);
        await(() -> shownPage(current(activity)) instanceof TingShuRankFragment && shownPage(current(activity)).getView().findViewById(R.id.state_tip).isShown());
        CommonRefreshLayout refresh = shownPage(current(activity)).getView().findViewById(R.id.refreshLayout);
        // refresh() marks the layout as refreshing at once, and the failed first page must end
        // that state so the list can be pulled again.
        refresh.refresh();
        assertTrue(refresh.isRefreshing());
        await(() -> !refresh.isRefreshing());
        assertEquals("暂无内容", ((TextView) shownPage(current(activity)).getView().findViewById(R.id.state_tip)).getText().toString());
    }
}
