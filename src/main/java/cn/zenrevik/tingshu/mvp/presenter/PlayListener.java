package cn.zenrevik.tingshu.mvp.presenter;

import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;

/** Gets the book and chapter playing now, or a failure when there is none. */
public interface PlayListener {
    void onLoaded(BookBean book, ChapterBean chapter);

    void onFailed();
}
