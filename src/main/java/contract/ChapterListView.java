package contract;

import java.util.List;

import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.bean.online.ChapterListInfo;

/**
 * A book's chapter list.
 */
public interface ChapterListView {
    /** A page as the server sent it, before its charge is known. */
    void onChapterListResult(ChapterListInfo info);

    /** A page with what each chapter allows. */
    void showChapters(ChapterListInfo info, List<ChapterBean> beans);

    void onDataEmpty();

    /** A page failed: 2 no network, 3 nothing there, else a server error. */
    void showLoadError(int reason);

    void playChapter(int position);
}
