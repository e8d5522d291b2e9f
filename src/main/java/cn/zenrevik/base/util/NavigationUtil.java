package cn.zenrevik.base.util;

import billing.VipPage;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.kwmusiccar.util.ToastUtil;

/**
 * Opens the app's pages and tips.
 */
public class NavigationUtil {

    /** The VIP page for an action; nothing when the main screen is gone. */
    public static void openVip(MainActivity activity, int fromId, String act, boolean noWebVip) {
        if (activity == null) {
            return;
        }
        VipPage.show(activity, act);
    }

    /** The audiobook VIP page. */
    public static void openBookVip(MainActivity activity, boolean noWebVip) {
        openVip(activity, 0, "vipcontent_book", noWebVip);
    }

    /** Tells that the audiobook needs the audiobook VIP. */
    public static void showTsVipTip(Music music) {
        MainActivity activity = MainActivity.getInstance();
        if (activity != null) {
            ToastUtil.show(activity.getString(R.string.tips_need_ts_vip));
        }
    }

    /** Tells that the album needs buying. */
    public static void showAlbumPayTip(boolean album) {
        MainActivity activity = MainActivity.getInstance();
        if (activity != null) {
            ToastUtil.show(activity.getString(R.string.tips_need_buy_album));
        }
    }

    /** Shows the pendant ad of the main screen. */
    public static void showPendant(MainActivity activity) {
        activity.setPendantShown(true);
    }
}
