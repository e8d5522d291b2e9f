package cn.zenrevik.base.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.zenrevik.base.log.Logger;

/**
 * Where the main screen hands permission and settings results. The app asks for no permission at
 * run time, so a result is only logged.
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            Logger.i(TAG, permissions[i] + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? " granted" : " denied"));
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.i(TAG, "result " + requestCode + " " + resultCode);
    }

    public static void release(Activity activity) {
    }
}
