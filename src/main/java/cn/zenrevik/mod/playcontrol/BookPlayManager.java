package cn.zenrevik.mod.playcontrol;

import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;

/**
 * The audiobook and chapter that the player holds.
 */
public class BookPlayManager {
    private static final BookPlayManager INSTANCE = new BookPlayManager();

    private BookBean currentBook;
    private ChapterBean currentChapter;

    public static BookPlayManager getInstance() {
        return INSTANCE;
    }

    public BookBean getCurrentBook() {
        return currentBook;
    }

    public ChapterBean getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrent(BookBean book, ChapterBean chapter) {
        this.currentBook = book;
        this.currentChapter = chapter;
    }

    private java.util.List<ChapterBean> chapters = new java.util.ArrayList<>();

    public java.util.List<ChapterBean> getChapters() {
        return chapters;
    }

    public void setChapters(java.util.List<ChapterBean> chapters) {
        this.chapters = new java.util.ArrayList<>(chapters);
    }

    public cn.zenrevik.service.PlayProxy.Status getStatus() {
        return l1.CacheCleaner.getPlayControl().getStatus();
    }
}
