package listener;

import cn.zenrevik.bean.BookBean;

/**
 * Told when a book starts or stops playing (key BOOK_PLAY_CHANGED).
 */
public interface BookPlayListener {
    void onBookPlayChanged(BookBean book, boolean isPlay);

    void onBookPlayStopped();
}
