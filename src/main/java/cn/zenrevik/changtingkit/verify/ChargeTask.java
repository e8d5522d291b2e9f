/*
 * Holds one charge request's book and chapter list and declares the callbacks a subclass
 * implements for start, loaded chapters, charged chapters and errors. The entrance set after
 * construction tells MusicChargeTask how to build its query.
 */
package cn.zenrevik.changtingkit.verify;

import cn.zenrevik.base.util.ChargeUtil;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.changtingkit.service.PlayDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class ChargeTask {
    public final BookBean book;
    /**
     * Constructors copy the given chapters into this list, so later changes to the caller's list
     * are not seen here. The field itself stays public and mutable.
     */
    public List<ChapterBean> chapters = new ArrayList();
    //调用入口
    private ChargeUtil.TsChargeEntrance entrance;

    public ChargeUtil.TsChargeEntrance getEntrance() {
        return entrance;
    }

    public void setEntrance(ChargeUtil.TsChargeEntrance entrance) {
        this.entrance = entrance;
    }

    public ChargeTask(BookBean book, List<ChapterBean> chapters) {
        this.book = book;
        this.chapters.addAll(chapters);
        this.mode = 0;
    }

    public ChargeTask(BookBean book, ChapterBean chapter) {
        this.book = book;
        this.chapters.add(chapter);
        this.mode = 0;
    }

    public abstract void onChaptersLoaded(List<ChapterBean> list);

    public abstract void onError(PlayDelegate.ErrorCode code);

    public abstract void onStart();

    public abstract void onChaptersCharged(List<ChapterBean> list);

    public void setOpen(boolean isOpen) {
    }

    /**
     * Only this constructor sets mode to something other than 0.
     */
    public ChargeTask(BookBean book, ChapterBean chapter, int mode) {
        this.book = book;
        this.chapters.add(chapter);
        this.mode = mode;
    }

    public final int mode;

    public List<ChapterBean> getChapters() {
        return this.chapters;
    }

}
