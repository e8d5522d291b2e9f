/*
 * Checks that radio paging carries on across fetches. Each call to next fetches one radio's data
 * and parses it into Music items tagged with the log id "trace". The offset that the parser stores
 * in ConfigManager decides where the following fetch starts.
 */
package cn.zenrevik.mod.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.config.ConfigManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Served;

@RunWith(RobolectricTestRunner.class)
public class RadioJsonParserTest {
    @Before
    public void setUp() throws Exception {
        Served.start();
    }

    /** fetchRadioData sends the offset the parser saved for the radio; the parser reads the reply. */
    private static List<Music> next(int fid) {
        return RadioJsonParser.parseMusicList(new RadioAccessorImpl().fetchRadioData(new int[]{fid}, 2).data, fid, "trace");
    }

    @Test
    public void eachFetchGoesOnFromTheOffsetTheLastReplySaved() {
        List<Music> first = next(12);
        assertEquals(2, first.size());
        assertEquals(1001, first.get(0).rid);
        assertEquals("Open Road", first.get(0).name);
        assertEquals("trace", first.get(0).logId);
        // After the two-item reply, the offset for radio 12 is stored as 2 under key "radio12" in
        // "quku". The second fetch then starts at rid 1005.
        assertEquals(2, ConfigManager.getLong("quku", "radio12", 0L));
        List<Music> second = next(12);
        assertEquals(1005, second.get(0).rid);
        assertEquals(1007, second.get(1).rid);
        // Radio 77 parses to null, not to an empty list.
        assertNull(next(77));
    }
}
