package cn.zenrevik.base.bean;

import static org.junit.Assert.assertEquals;

import cn.zenrevik.base.bean.quku.MusicInfo;
import cn.zenrevik.base.util.GsonFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {
    @Test
    public void jsonWithBlankNumbersBecomesAPlayableMusic() {
        MusicInfo info = GsonFactory.createGson().fromJson("{\"rid\":\"1003\",\"title\":\"Tunnel Echo\",\"singer\":\"Harbor Lights\","
                + "\"duration\":\"\",\"sampleRate\":\"null\"}", MusicInfo.class);
        Music music = info.toMusic();
        assertEquals(1003, music.rid);
        assertEquals("Tunnel Echo", music.name);
        assertEquals("Harbor Lights", music.artist);
        assertEquals(0, music.duration);
        assertEquals(0, music.sampleRate);
    }
}
