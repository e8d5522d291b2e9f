package cn.zenrevik.tingshu;

import static cn.zenrevik.tingshu.AlbumScreensTest.openFirstAlbum;
import static cn.zenrevik.tingshu.TingShuScreensTest.await;
import static cn.zenrevik.tingshu.TingShuScreensTest.current;
import static cn.zenrevik.tingshu.TingShuScreensTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import event.EventCenter;
import event.EventKeys;
import i0.PlayControlObserver;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import billing.VipPage;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.tingshu.adapter.ChapterListAdapter;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void playedChapterShowsThroughThePlayerAndAnUnpaidVipChapterLeadsToTheVipPage() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        boolean[] reallyPlays = {false};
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
        await(() -> "都市 1 第2集".contentEquals(playState.getText()) && reallyPlays[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        chapters.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> "都市 1 第3集".contentEquals(playState.getText()) && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(VipPage.TITLE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
