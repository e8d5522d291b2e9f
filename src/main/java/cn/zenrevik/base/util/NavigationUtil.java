package cn.zenrevik.base.util;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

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

    /** Takes the action, only from the screen fromId when that is not 0, so a second tap does not stack it twice. */
    public static void navigate(NavController navController, int actionId, Bundle args, NavOptions options, int fromId) {
        NavDestination current = navController.getCurrentDestination();
        if (fromId == 0 || (current != null && current.getId() == fromId)) {
            navController.navigate(actionId, args, options);
        }
    }

    public static void navigate(NavController navController, int actionId, Bundle args, int fromId) {
        navigate(navController, actionId, args, null, fromId);
    }

    public static void navigate(NavController navController, int actionId, Bundle args, NavOptions options) {
        navigate(navController, actionId, args, options, 0);
    }

    /** Opens the page whose deep link matches the URI. */
    public static void navigateByUri(NavController navController, android.net.Uri uri) {
        navController.navigate(uri);
    }
}
