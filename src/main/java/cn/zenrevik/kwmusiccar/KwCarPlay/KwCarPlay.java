package cn.zenrevik.kwmusiccar.KwCarPlay;

import android.content.Intent;

import androidx.navigation.NavController;

import cn.zenrevik.application.App;
import cn.zenrevik.base.bean.Music;

/**
 * The app's side of the car system: the car starts the app with a car-play intent, and the app
 * tells the car when a track needs paying for.
 */
public class KwCarPlay {
    /** Intent extra that marks a start by the car system. */
    public static final String EXTRA_CAR_PLAY = "car_play";
    /** Intent extra: after starting, go back to the background. */
    public static final String EXTRA_ENTER_BACK = "enter_back";
    /** Broadcast to the car system: the track needs paying for. */
    public static final String ACTION_PAY_REQUIRED = "cn.zenrevik.kwmusiccar.action.PAY_REQUIRED";

    private static volatile int mainActivityState;
    private static volatile int payType;
    private static NavController navController;

    public static boolean isCarPlayIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_CAR_PLAY, false);
    }

    public static boolean isEnterBack(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_ENTER_BACK, false);
    }

    /** 1 while the main screen exists, 0 once it is destroyed. */
    public static void setMainActivityState(int state) {
        mainActivityState = state;
    }

    public static void setNavController(NavController controller) {
        navController = controller;
    }

    public static void onMainResume() {
        mainActivityState = 2;
    }

    /** The pay type of the pay notice asked for just before: 2 an album, 3 a single song. */
    public static void setPayType(int type) {
        payType = type;
    }

    /**
     * Tells the car system that a track needs paying for. The notice goes out on the main thread
     * after the caller's turn, carrying the pay type the caller sets right after this call.
     *
     * @param code 1 VIP, 2 a single song, 3 an album
     */
    public static void notifyPayRequired(Music music, int code) {
        Intent intent = new Intent(ACTION_PAY_REQUIRED);
        intent.putExtra("code", code);
        if (music != null) {
            intent.putExtra("rid", music.rid);
            intent.putExtra("name", music.name);
        }
        App.getMainHandler().post(() -> App.getInstance().sendBroadcast(intent.putExtra("pay_type", payType)));
    }

    private static volatile cn.zenrevik.unkeep.base.bean.PlayFrom playFrom;

    /** Where the next play request comes from. */
    public static void recordPlayFrom(cn.zenrevik.unkeep.base.bean.PlayFrom from) {
        playFrom = from;
    }
}
