package cn.zenrevik.mod.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.config.ConfigManager;
import cn.zenrevik.base.http.HttpSession;
import cn.zenrevik.base.util.UrlConfig;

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

    /** The request fetchRadioData makes: the saved offset of the first radio goes with it. */
    private static List<Music> next(int fid) {
        long offset = ConfigManager.getLong("quku", "radio" + fid, 0L);
        byte[] data = new HttpSession().getBytes(UrlConfig.Api.getBuildUrl() + "type=4&fid=" + fid + "&size=2&offset=" + offset);
        return RadioJsonParser.parseMusicList(data, fid, "trace");
    }

    @Test
    public void eachFetchGoesOnFromTheOffsetTheLastReplySaved() {
        List<Music> first = next(12);
        assertEquals(2, first.size());
        assertEquals(1001, first.get(0).rid);
        assertEquals("Open Road", first.get(0).name);
        assertEquals("trace", first.get(0).logId);
        assertEquals(2, ConfigManager.getLong("quku", "radio12", 0L));
        List<Music> second = next(12);
        assertEquals(1005, second.get(0).rid);
        assertEquals(1007, second.get(1).rid);
        assertNull(next(77));
    }
}
