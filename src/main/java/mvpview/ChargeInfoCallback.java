package mvpview;

import cn.zenrevik.bean.online.BookChargeInfo;

/**
 * Gets what a book costs.
 */
public interface ChargeInfoCallback {
    void onChargeInfoLoaded(BookChargeInfo info);

    void onChargeInfoFailed(int errCode);
}
