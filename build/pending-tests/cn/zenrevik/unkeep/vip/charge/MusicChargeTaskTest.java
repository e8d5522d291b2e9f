package cn.zenrevik.unkeep.vip.charge;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.bean.VipUserInfo;
import cn.zenrevik.service.PlayDelegate;
import cn.zenrevik.unkeep.vip.bean.QualityAuthInfo;
import server.Served;

@RunWith(RobolectricTestRunner.class)
public class MusicChargeTaskTest {
    private final List<String> outcome = new ArrayList<>();
    private final Locale locale = Locale.getDefault();

    @Before
    public void inTheLicensedRegion() throws Exception {
        Served.start();
        Locale.setDefault(Locale.CHINA);
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
    }

    private List<Music> query(long... rids) throws Exception {
        List<Music> musics = new ArrayList<>();
        for (long rid : rids) {
            Music music = new Music();
            music.rid = rid;
            musics.add(music);
        }
        new Thread(new MusicChargeTask(7, "s7", new MusicChargeRequest(musics, "play", false), new MusicChargeListener() {
            @Override
            public void onStart(MusicChargeRequest request, MusicChargeTask task) {
            }

            @Override
            public void onSuccess(MusicChargeRequest request, List<VipUserInfo> vipInfos, boolean fromNet) {
                outcome.add("success");
            }

            @Override
            public void onFailed(MusicChargeRequest request, PlayDelegate.ErrorCode errorCode) {
                outcome.add(errorCode.name());
            }
        }, false)).start();
        Served.await(() -> !outcome.isEmpty());
        return musics;
    }

    @Test
    public void twoSongsComeBackUnpaidInEachQuality() throws Exception {
        for (Music music : query(101, 102)) {
            List<String> qualities = new ArrayList<>();
            for (QualityAuthInfo quality : music.authInfo.getListenAuthInfos()) {
                qualities.add(quality.getQualityType() + ":" + quality.getAuthResult().chargeType);
            }
            assertEquals("[H:VIP_BUY, L:VIP_BUY]", qualities.toString());
            assertEquals(MusicChargeConstant.MusicChargeType.VIP_BUY, music.authState);
        }
        assertEquals("[success]", outcome.toString());
    }

    @Test
    public void aServerErrorAndAnUnlicensedRegionTakeTheFailurePath() throws Exception {
        query(0);
        assertEquals("[NETWORK_ERROR]", outcome.toString());
        Locale.setDefault(Locale.US);
        outcome.clear();
        query(101);
        assertEquals("[NO_COPYRIGHT_LOCATION]", outcome.toString());
    }
}
