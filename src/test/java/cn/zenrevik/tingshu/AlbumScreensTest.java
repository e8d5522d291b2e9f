/*
 * Drives the audiobook album screen of MainActivity against the local server from Served.start,
 * using the lookup and wait helpers of TingShuScreensTest. openFirstAlbum taps the first book of
 * the category grid and waits until the album detail fragment lists chapters, and most tests start
 * from there. The tests then tap views and check the outcome: the description dialog, a retry
 * after failed loads, chapter playback and download, favourites, related books, the
 * downloaded-album screen, and the rank and SVIP entries. State held outside the activity, namely
 * the server host and the user id, is restored in finally blocks.
 */
package cn.zenrevik.tingshu;

import static cn.zenrevik.tingshu.TingShuScreensTest.await;
import static cn.zenrevik.tingshu.TingShuScreensTest.current;
import static cn.zenrevik.tingshu.TingShuScreensTest.list;
import static cn.zenrevik.tingshu.TingShuScreensTest.shownPage;
import static cn.zenrevik.tingshu.TingShuScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.util.UrlConfig;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.changtingkit.mgr.download.DownloadState;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.kwmusiccar.ui.dialog.MobileLoginDialog;
import cn.zenrevik.kwmusiccar.util.AudioFocusManager;
import cn.zenrevik.mod.playcontrol.BookPlayManager;
import cn.zenrevik.mod.playcontrol.PlayerStateManager;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.tingshu.adapter.BookAdapter;
import cn.zenrevik.tingshu.adapter.ChapterListAdapter;
import cn.zenrevik.tingshu.adapter.TingshuArtistAdapter;
import cn.zenrevik.tingshu.fragment.TingShuAlbumDetailFragment;
import cn.zenrevik.tingshu.fragment.TingShuAlbumDetailFragmentArgs;
import cn.zenrevik.tingshu.fragment.TingShuDownloadAlbumDetailFragment;
import cn.zenrevik.tingshu.fragment.TSRankFragment;
import cn.zenrevik.tingshu.fragment.TingShuRankFragment;
import cn.zenrevik.bean.TSChildTagListInfo;
import app.notify.IntentFactoryImpl;
import billing.VipPage;
import downloadmgr.DownloadManager;
import server.Served;

@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {

    /** Opens the album of the first book of the first sub-category, as a tap on the grid does. */
    static MainActivity openFirstAlbum() throws Exception {
        Served.start();
        MainActivity activity = start();
        // Both the list and its first view holder must exist before the click. The holder appears
        // only after a layout pass, which await drives by idling the looper.
        await(() -> list(current(activity).getView(), TingshuArtistAdapter.class) != null
                && list(current(activity).getView(), TingshuArtistAdapter.class).findViewHolderForAdapterPosition(0) != null);
        list(current(activity).getView(), TingshuArtistAdapter.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The fragment type alone is not enough: the chapter list must already have items, so the
        // album's data has been bound before callers inspect it.
        await(() -> current(activity) instanceof TingShuAlbumDetailFragment && list(current(activity).getView(), ChapterListAdapter.class) != null
                && list(current(activity).getView(), ChapterListAdapter.class).getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void bookTapOpensTheAlbumWithItsInfoAndChapters() throws Exception {
        MainActivity activity = openFirstAlbum();
        View album = current(activity).getView();
        // From the first book's data: name "都市 1", artist "主播2", and four chapters named after the
        // book plus the episode number.
        assertEquals("都市 1", ((TextView) album.findViewById(R.id.text_name)).getText().toString());
        assertEquals("主播2", ((TextView) album.findViewById(R.id.text_artist)).getText().toString());
        RecyclerView chapters = list(album, ChapterListAdapter.class);
        assertEquals(4, chapters.getAdapter().getItemCount());
        assertEquals("都市 1 第1集", ((ChapterListAdapter) chapters.getAdapter()).getItem(0).mName);
        ImageView cover = album.findViewById(R.id.img_head);
        ImageView blurred = album.findViewById(R.id.iv_header_bg);
        // The cover and the blurred header load asynchronously, so they are awaited rather than
        // asserted.
        await(() -> cover.getDrawable() != null && blurred.getDrawable() != null);
        // Tapping the description opens an AlertDialog titled with the artist, with the book's
        // description as its message.
        album.findViewById(R.id.text_desc).performClick();
        assertEquals("主播2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("都市第1部。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // a book with no artist shows its description too
        BookBean noArtist = new BookBean();
        // Only the id is set. The screen must load the name and description itself, so the "悬疑 1"
        // title awaited below shows that it did, and the dialog still opens without an artist.
        noArtist.mBookId = 31;
        Bundle args = new Bundle();
        args.putParcelable("bookBean", noArtist);
        NavHostFragment.findNavController(current(activity)).navigate(R.id.tingShuAlbumDetailFragment, args);
        await(() -> "悬疑 1".contentEquals(((TextView) current(activity).getView().findViewById(R.id.text_name)).getText()));
        current(activity).getView().findViewById(R.id.text_desc).performClick();
        assertEquals("悬疑第1部。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    @Test
    public void anAlbumThatFailedToLoadShowsOnRetry() throws Exception {
        // The returned host is kept so the finally block can point UrlConfig back at the working
        // server, even when the wait fails.
        String server = Served.start();
        MainActivity activity = start();
        await(() -> list(current(activity).getView(), TingshuArtistAdapter.class) != null
                && list(current(activity).getView(), TingshuArtistAdapter.class).findViewHolderForAdapterPosition(0) != null);
        UrlConfig.setHost("http://127.0.0.1:1/"); // no server there: book and charge queries fail
        try {
            list(current(activity).getView(), TingshuArtistAdapter.class).findViewHolderForAdapterPosition(0).itemView.performClick();
            await(() -> current(activity) instanceof TingShuAlbumDetailFragment && current(activity).getView().findViewById(R.id.state_tip).isShown()
                    && "".equals(ShadowToast.getTextOfLatestToast())); // the charge query's failure toast
        } finally {
            UrlConfig.setHost(server);
        }
        // Tapping the state tip retries. With the real host back, the album loads its four
        // chapters.
        current(activity).getView().findViewById(R.id.state_tip).performClick();
        await(() -> list(current(activity).getView(), ChapterListAdapter.class) != null
                && list(current(activity).getView(), ChapterListAdapter.class).getAdapter().getItemCount() == 4);
        assertEquals("都市 1", ((TextView) current(activity).getView().findViewById(R.id.text_name)).getText().toString());
    }

    @Test
    public void chapterTapPlaysItAndDownloadIsQueuedAndShowsItsState() throws Exception {
        MainActivity activity = openFirstAlbum();
        RecyclerView chapters = list(current(activity).getView(), ChapterListAdapter.class);
        await(() -> chapters.findViewHolderForAdapterPosition(1) != null);
        // Clicking chapter 2 (position 1) plays it at once: the current chapter and the book
        // content type are checked without waiting.
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("都市 1 第2集", BookPlayManager.getInstance().getCurrentChapter().mName);
        assertEquals(AudioFocusManager.CONTENT_TYPE_BOOK, PlayerStateManager.getInstance().getPlayingContent().getContentType());
        // The test expects the first action to make chapter 1 current and the second to bring
        // chapter 2 back. Both changes arrive asynchronously, so each is awaited.
        new IntentFactoryImpl().createAction(67334, activity).send();
        await(() -> "都市 1 第1集".equals(BookPlayManager.getInstance().getCurrentChapter().mName));
        new IntentFactoryImpl().createAction(67335, activity).send();
        await(() -> "都市 1 第2集".equals(BookPlayManager.getInstance().getCurrentChapter().mName));

        await(() -> chapters.findViewHolderForAdapterPosition(0) != null);
        // The download button of the first chapter queues it with DownloadManager. The wait covers
        // both the download finishing and the row rebinding its label to "已下载".
        chapters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_download).performClick();
        long rid = ((ChapterListAdapter) chapters.getAdapter()).getItem(0).mRid;
        await(() -> DownloadManager.getInstance().findItem(rid).state == DownloadState.Finished
                && chapters.findViewHolderForAdapterPosition(0) != null && "已下载".contentEquals(((TextView) chapters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_download)).getText()));
    }

    @Test
    public void favouriteAsksALoggedOutUserToLogIn() throws Exception {
        MainActivity activity = openFirstAlbum();
        // With no logged-in user, the favourite button opens MobileLoginDialog instead of changing
        // state.
        current(activity).getView().findViewById(R.id.iv_collect).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MobileLoginDialog);
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void relatedBookOpensAnotherAlbum() throws Exception {
        MainActivity activity = openFirstAlbum();
        ((ViewPager) current(activity).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second ViewPager page holds the related books, and list finds them only once that
        // page is shown. There are 29, the first being "都市 2".
        await(() -> list(current(activity).getView(), BookAdapter.class) != null
                && list(current(activity).getView(), BookAdapter.class).findViewHolderForAdapterPosition(0) != null);
        RecyclerView related = list(current(activity).getView(), BookAdapter.class);
        assertEquals(29, related.getAdapter().getItemCount());
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> "都市 2".contentEquals(((TextView) current(activity).getView().findViewById(R.id.text_name)).getText()));
    }

    @Test
    public void favouriteTogglesForALoggedInUser() throws Exception {
        // Uses UserInfo.STATE_LOGIN as the user id so the user counts as logged in. The finally
        // block resets it to 0 so later tests run logged out.
        UserInfoManager.getUserInfo().setUserId(UserInfo.STATE_LOGIN);
        try {
            MainActivity activity = openFirstAlbum();
            ImageView collect = current(activity).getView().findViewById(R.id.iv_collect);
            // The icon's source resource shows the state: list_uncollect, then list_collect after
            // one tap, then list_uncollect again. Each change is awaited.
            await(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.list_uncollect);
            collect.performClick();
            await(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.list_collect);
            collect.performClick();
            await(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.list_uncollect);
        } finally {
            UserInfoManager.getUserInfo().setUserId(0);
        }
    }

    @Test
    public void downloadedAlbumListsItsDownloadsToDelete() throws Exception {
        MainActivity activity = openFirstAlbum();
        RecyclerView chapters = list(current(activity).getView(), ChapterListAdapter.class);
        await(() -> chapters.findViewHolderForAdapterPosition(1) != null);
        // Downloads chapter 2 (position 1) and waits for it to finish, so the downloaded-album
        // screen has something to list.
        chapters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_download).performClick();
        long rid = ((ChapterListAdapter) chapters.getAdapter()).getItem(1).mRid;
        await(() -> DownloadManager.getInstance().findItem(rid).state == DownloadState.Finished);
        Bundle args = new Bundle();
        // Opens the download screen with the same BookBean the album screen received, read back
        // through the generated args class.
        args.putParcelable("bookBean", TingShuAlbumDetailFragmentArgs.fromBundle(current(activity).getArguments()).getBookBean());
        NavHostFragment.findNavController(current(activity)).navigate(R.id.tingShuDownloadAlbumDetailFragment, args);
        await(() -> current(activity) instanceof TingShuDownloadAlbumDetailFragment && list(current(activity).getView(), ChapterListAdapter.class) != null
                && list(current(activity).getView(), ChapterListAdapter.class).findViewHolderForAdapterPosition(0) != null);
        RecyclerView downloads = list(current(activity).getView(), ChapterListAdapter.class);
        // Only the one chapter downloaded above is expected in the list.
        assertEquals(1, downloads.getAdapter().getItemCount());
        await(() -> ((ImageView) current(activity).getView().findViewById(R.id.iv_header_bg)).getDrawable() != null);
        // Deleting removes the item from DownloadManager at once, as checked right after the
        // click. The list empties later and is awaited.
        downloads.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals(null, DownloadManager.getInstance().findItem(rid));
        await(() -> downloads.getAdapter().getItemCount() == 0);
    }

    @Test
    public void rankRowOpensTheBooksRankingAndSvipButtonTheVipPage() throws Exception {
        MainActivity activity = openFirstAlbum();
        View album = current(activity).getView();
        await(() -> album.findViewById(R.id.rl_pay_info).isShown());
        // The SVIP button opens a dialog titled VipPage.TITLE synchronously, so no wait comes
        // before the assert.
        album.findViewById(R.id.img_tingshu_svip_btn).performClick();
        assertEquals(VipPage.TITLE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertEquals("热播榜 第2名", ((TextView) album.findViewById(R.id.text_rankinfo)).getText().toString());
        // The rank row opens TSRankFragment. The wait includes the shown page's TSChildTagListInfo
        // argument, whose id is expected to be 101.
        album.findViewById(R.id.rl_rank).performClick();
        await(() -> current(activity) instanceof TSRankFragment && shownPage(current(activity)) instanceof TingShuRankFragment
                && ((TingShuRankFragment) shownPage(current(activity))).getArguments().getSerializable("tSChildTagListInfo") != null);
        assertEquals(101, ((TSChildTagListInfo) shownPage(current(activity)).getArguments().getSerializable("tSChildTagListInfo")).getId());
    }
}
