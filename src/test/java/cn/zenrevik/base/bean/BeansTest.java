/*
 * Robolectric checks of the music beans: a MusicInfo parsed by the app's Gson, including number
 * fields sent as blank or "null" strings, converts to a Music; a Music survives the trip to the
 * play service's PlayContent and back with its plain and setter-held fields; and canPlayFluent
 * follows the track's playFlags.
 */
package cn.zenrevik.base.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.zenrevik.base.bean.quku.MusicInfo;
import cn.zenrevik.base.util.GsonFactory;
import cn.zenrevik.base.util.MusicUtils;
import cn.zenrevik.bean.PlayContent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {
    @Test
    public void jsonWithBlankNumbersBecomesAPlayableMusic() {
        // Numbers arrive as strings, and the empty duration and the text "null" sample rate must
        // parse to 0 rather than fail, which is why the Gson from GsonFactory is used.
        MusicInfo info = GsonFactory.createGson().fromJson("{\"rid\":\"1003\",\"title\":\"Tunnel Echo\",\"singer\":\"Harbor Lights\","
                + "\"duration\":\"\",\"sampleRate\":\"null\"}", MusicInfo.class);
        Music music = info.toMusic();
        assertEquals(1003, music.rid);
        assertEquals("Tunnel Echo", music.name);
        assertEquals("Harbor Lights", music.artist);
        assertEquals(0, music.duration);
        assertEquals(0, music.sampleRate);
    }

    @Test
    public void aMusicGoesToThePlayServiceAndBackWhole() {
        Music music = new Music();
        music.rid = 1008;
        music.name = "Northbound";
        music.artist = "Lin Qiao";
        music.type = 2;
        music.ext5 = 0.5f;
        music.tryStopTime = 30;
        // Charge type, limit quality and its mode are set through setters, so the round trip below
        // must carry them as well as the public fields.
        music.setChargeType(3);
        music.setLimitQuality(MusicQuality.PERFECT);
        music.setLimitQualityMode(Music.LimitQualityMode.DOWNLOAD);
        PlayContent content = MusicUtils.toPlayContent(music);
        // A Music converted for the play service gets content type 7.
        assertEquals(7, content.contentType);
        Music back = MusicUtils.fromPlayContent(content);
        assertEquals(1008, back.rid);
        assertEquals("Lin Qiao", back.artist);
        assertEquals(2, back.type);
        // A float such as 0.5 must come back exactly, hence the zero tolerance.
        assertEquals(0.5f, back.ext5, 0f);
        assertEquals(30, back.tryStopTime);
        assertEquals(3, back.getChargeType());
        assertEquals(MusicQuality.PERFECT, back.getLimitQuality());
        assertEquals(Music.LimitQualityMode.DOWNLOAD, back.getLimitQualityMode());
    }

    @Test
    public void anOnlineTrackIsHeldToItsPlayFlags() {
        Music music = new Music();
        music.rid = 1001;
        music.playFlags = "10";
        // With fluent at index 0 of the quality map, the flag string "10" makes canPlayFluent
        // false and "00" makes it true.
        music.setQualityIndexMap(Map.of("fluent", 0, "perfect", 1));
        assertFalse(MusicUtils.canPlayFluent(music));
        music.playFlags = "00";
        assertTrue(MusicUtils.canPlayFluent(music));
    }
}
