package cn.zenrevik.bean.online;

import java.util.List;

import cn.zenrevik.bean.ChapterBean;

/**
 * One page of a book's chapters, with how many the book has.
 */
public class ChapterListInfo {
    private final int total;
    private final List<ChapterBean> chapterBeans;

    public ChapterListInfo(int total, List<ChapterBean> chapterBeans) {
        this.total = total;
        this.chapterBeans = chapterBeans;
    }

    public int getTotal() {
        return total;
    }

    public List<ChapterBean> getChapterBeans() {
        return chapterBeans;
    }
}
