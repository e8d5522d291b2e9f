package cn.zenrevik.tingshu;

import static cn.zenrevik.tingshu.TingShuScreensTest.await;
import static cn.zenrevik.tingshu.TingShuScreensTest.current;
import static cn.zenrevik.tingshu.TingShuScreensTest.list;
import static cn.zenrevik.tingshu.TingShuScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.tingshu.adapter.ChapterListAdapter;
import cn.zenrevik.tingshu.adapter.TingshuArtistAdapter;
import cn.zenrevik.tingshu.fragment.TingShuAlbumDetailFragment;
import server.Served;

@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {

    /** Opens the album of the first book of the first sub-category, as a tap on the grid does. */
    static MainActivity openFirstAlbum() throws Exception {
        Served.start();
        MainActivity activity = start();
        await(() -> list(current(activity).getView(), TingshuArtistAdapter.class) != null
                && list(current(activity).getView(), TingshuArtistAdapter.class).findViewHolderForAdapterPosition(0) != null);
        list(current(activity).getView(), TingshuArtistAdapter.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> current(activity) instanceof TingShuAlbumDetailFragment && list(current(activity).getView(), ChapterListAdapter.class) != null
                && list(current(activity).getView(), ChapterListAdapter.class).getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void bookTapOpensTheAlbumWithItsInfoAndChapters() throws Exception {
        MainActivity activity = openFirstAlbum();
        View album = current(activity).getView();
        assertEquals("都市 1", ((TextView) album.findViewById(R.id.text_name)).getText().toString());
        assertEquals("主播2", ((TextView) album.findViewById(R.id.text_artist)).getText().toString());
        RecyclerView chapters = list(album, ChapterListAdapter.class);
        assertEquals(4, chapters.getAdapter().getItemCount());
        assertEquals("都市 1 第1集", ((ChapterListAdapter) chapters.getAdapter()).getItem(0).mName);
    }
}
