/*
 * Lists the screen updates PlayerPresenter drives; the values it passes come from BookPlayManager,
 * the chapter source or a price lookup.
 */
package cn.zenrevik.tingshu.mvp.presenter;

import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.bean.online.BookChargeInfo;

import java.util.List;

public interface PlayerView {

    void showBookInfo(BookBean book, ChapterBean chapter);

    void showProgress(int position, int duration, int total);

    void setPlayingState(boolean isPlaying);

    void showCurrentChapter(ChapterBean chapter);

    /**
     * PlayerPresenter passes the count of changed chapters as the third argument and its operate
     * index as the fourth.
     */
    void showChapters(List<ChapterBean> chapters, boolean fullList, int currChapter, int chapterSize);

    void showPlayMode(int playMode);

    void showChapterDetail(ChapterBean chapter);

    void showLoading();

    void updateView();


    void showSubscribeState(boolean hasSubscribe);

    void showPrice(List<ChapterBean> chapters,boolean fullList, BookChargeInfo chargeInfo);
}
