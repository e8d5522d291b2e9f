/*
 * Stand-in for the VIP purchase page of the billing service, which is not rebuilt here.
 * It shows which VIP offer the app asked for and sells nothing: the user stays unpaid.
 */
package billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class VipPage {
    public static final String TITLE = "VIP";

    private VipPage() {
    }

    /** @param action the offer the app asks for, such as "vipcontent_vipsong_play" */
    public static Dialog show(Activity activity, String action) {
        return new AlertDialog.Builder(activity)
                .setTitle(TITLE)
                .setMessage(action)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
