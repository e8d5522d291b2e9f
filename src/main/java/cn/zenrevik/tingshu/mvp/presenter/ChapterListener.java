package cn.zenrevik.tingshu.mvp.presenter;

import cn.zenrevik.bean.ChapterBean;

/** Gets the chapter asked of the server, or a failure. */
public interface ChapterListener {
    void onChapterLoaded(ChapterBean chapterBean);

    void onFailed();
}
