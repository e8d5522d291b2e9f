package listener;

import cn.zenrevik.bean.BookBean;

/**
 * Told when the user collects a book or gives it up.
 */
public interface BookCollectListener {
    void onCollectListUpdated();

    void onCollectChanged(BookBean book, boolean collected);
}
