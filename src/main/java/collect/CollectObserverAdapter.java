package collect;

import cn.zenrevik.bean.BookBean;
import listener.BookCollectListener;

/**
 * A collect listener told of each change as a collect or a cancelled collect; each callback does
 * nothing unless overridden.
 */
public class CollectObserverAdapter implements BookCollectListener {

    @Override
    public void onCollectListUpdated() {
    }

    @Override
    public void onCollectChanged(BookBean book, boolean collected) {
        if (collected) {
            onCollectResult(true, null, null);
        } else {
            onCancelCollectResult(true, null, 0);
        }
    }

    public void onCollectResult(boolean isSuccess, String bookJson, String msg) {
    }

    public void onCancelCollectResult(boolean isSuccess, String errorNo, int type) {
    }
}
