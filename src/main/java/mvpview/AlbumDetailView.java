package mvpview;

import cn.zenrevik.bean.BookBean;

/**
 * The album detail: the book's info and whether the user collected it.
 */
public interface AlbumDetailView {
    void onBookInfoLoaded(BookBean book);

    void onCollectStateLoaded(boolean collected);

    void onLoadFailed(int errCode);

    void onDataEmpty();
}
