package cn.zenrevik.tingshu.mvp.presenter;

import cn.zenrevik.bean.ChapterBean;

/**
 * The player screen's presenter, between attach and release of its model and view.
 */
public interface BasePresenter<M, V> {

    void attach(M model, V view);

    void release();

    void loadBook();

    void resumeProgress();

    void setAutoPlay(boolean autoPlay);

    void togglePlay();

    void subscribe();

    void playChapter(int index);

    void playNext();

    void playPrevious();

    void downloadChapter();

    boolean isChargeable(ChapterBean chapterBean);
}
