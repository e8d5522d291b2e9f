/*
 * Turns notification action codes into PendingIntents. Six codes become explicit broadcasts to
 * NotificationReceiver, each with its own action string, and one code opens MainActivity the way a
 * launcher does. Any other code gives null. All broadcasts share request code 0 with
 * FLAG_UPDATE_CURRENT. They stay separate PendingIntents because Android matches them by intent
 * contents, including the action string, not just by request code.
 */
package app.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.mod.notification.NotificationReceiver;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class IntentFactoryImpl implements IntentFactory {
    public IntentFactoryImpl() {
    }

    @Override
    public PendingIntent createAction(int action, Context context) {
        // When this switch bit is set and the proxy reports support, its result is returned and
        // the switch below is skipped.
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[918] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{action, context}, this, 7350);
            if (result.isSupported) {
                return (PendingIntent)result.result;
            }
        }

        Intent intent;
        PendingIntent broadcast;
        // The cases are not in numeric order, so check each code against its action string before
        // changing one.
        switch(action) {
            case 67334:
                intent = new Intent("kuwo.musichd_car.pre");
                intent.setClass(context, NotificationReceiver.class);
                // setClass makes the broadcast explicit, so only NotificationReceiver gets it,
                // whatever the action string.
                broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                return broadcast;
            case 67336:
                intent = new Intent("kuwo.musichd_car.playing");
                intent.setClass(context, NotificationReceiver.class);
                broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                return broadcast;
            case 67335:
                intent = new Intent("kuwo.musichd_car.next");
                intent.setClass(context, NotificationReceiver.class);
                broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                return broadcast;
            case 67337:
                intent = new Intent("kuwo.musichd_car.desklrc.enable");
                intent.setClass(context, NotificationReceiver.class);
                broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                return broadcast;
            case 67338:
                intent = new Intent("kuwo.musichd_car.fav");
                intent.setClass(context, NotificationReceiver.class);
                broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                return broadcast;
            case 67343:
                intent = new Intent("kuwo.musichd_car.exitapp");
                intent.setClass(context, NotificationReceiver.class);
                broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                return broadcast;
            case 67333:
                // With the MAIN action and LAUNCHER category, the intent matches the one a home
                // screen sends to start the app. It uses request code 1 instead of the broadcasts'
                // 0.
                intent = new Intent(context, MainActivity.class);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setAction(Intent.ACTION_MAIN);
                broadcast = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                return broadcast;
            // Unknown codes give null, so callers must check the result before attaching it to a
            // notification.
            default:
                return null;
        }
    }
}
