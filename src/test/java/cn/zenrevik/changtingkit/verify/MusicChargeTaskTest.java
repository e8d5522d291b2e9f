/*
 * Runs MusicChargeTask against the local server for a list of chapter rids and reports the result
 * for each chapter. query builds bare chapters and wraps them in a ChargeTask whose callbacks do
 * nothing. It then runs MusicChargeTask on its own thread, with a listener that records each
 * chapter's rid and flags, or "failed". The caller waits until something has been recorded.
 */
package cn.zenrevik.changtingkit.verify;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenrevik.base.util.ChargeUtil;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.changtingkit.service.PlayDelegate;
import server.Served;

@RunWith(RobolectricTestRunner.class)
public class MusicChargeTaskTest {

    private static List<String> query(long... rids) throws Exception {
        Served.start();
        List<ChapterBean> chapters = new ArrayList<>();
        for (long rid : rids) {
            ChapterBean chapter = new ChapterBean();
            chapter.mRid = rid;
            chapters.add(chapter);
        }
        // Only the chapters and the entrance matter here; the anonymous subclass just supplies
        // empty bodies for the task's callbacks.
        ChargeTask task = new ChargeTask(new BookBean(), chapters) {
            @Override
            public void onChaptersLoaded(List<ChapterBean> list) {
            }

            @Override
            public void onError(PlayDelegate.ErrorCode code) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onChaptersCharged(List<ChapterBean> list) {
            }
        };
        task.setEntrance(ChargeUtil.TsChargeEntrance.PLAY);
        List<String> outcome = new ArrayList<>();
        // The task runs on a plain thread, so listener calls arrive off the test thread; outcome
        // is read only after Served.await has seen it non-empty.
        new Thread(new MusicChargeTask("7", "s7", new ChargeRequest(task, "play"), new ChargeListener() {
            @Override
            public void onStart(ChargeRequest request, MusicChargeTask t) {
            }

            @Override
            public void onSuccess(ChargeRequest request) {
                for (ChapterBean chapter : request.task.getChapters()) {
                    // Each line is rid, canplay, candownload and mPayType; for example, "501 false
                    // false 2" is a chapter that can neither play nor download and has pay type 2.
                    outcome.add(chapter.mRid + " " + chapter.canplay + " " + chapter.candownload + " " + chapter.mPayType);
                }
            }

            @Override
            public void onFailed(ChargeRequest request) {
                outcome.add("failed");
            }
        })).start();
        Served.await(() -> !outcome.isEmpty());
        return outcome;
    }

    @Test
    public void twoChaptersComeBackUnpaidAndAServerErrorFails() throws Exception {
        assertEquals("[501 false false 2, 502 false false 2]", query(501, 502).toString());
        // The query for rid 0 is expected to end in onFailed rather than onSuccess, so the list
        // holds the single word failed.
        assertEquals("[failed]", query(0).toString());
    }
}
