package cn.zenrevik.kwmusiccar.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;

/**
 * The app's dialogs.
 */
public class ConfirmDialogUtil {

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A question with a positive and a negative button, both handled by the listener. */
    public static Dialog showConfirm(Activity activity, String title, String message, String positive,
                                     String negative, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, listener)
                .show();
    }

    /** A message with one button. */
    public static Dialog showAlert(Activity activity, String title, String message, String ok,
                                   DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, listener)
                .show();
    }

    /** Asks the user to log in; the positive button opens the login dialog. */
    public static Dialog showLoginTip(Activity activity, String message) {
        return showConfirm(activity, activity.getString(R.string.dialog_title), message,
                activity.getString(R.string.login), activity.getString(R.string.cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        showLoginDialog(activity);
                    }
                });
    }

    /** The login dialog. */
    public static Dialog showLoginDialog(Activity activity) {
        MobileLoginDialog dialog = new MobileLoginDialog(activity);
        dialog.show();
        return dialog;
    }

    /** An image ad, closed by a tap. */
    public static Dialog showAdImage(Activity activity, String imgUrl) {
        ImageView image = new ImageView(activity);
        image.setContentDescription(imgUrl);
        Glide.with(activity).load(imgUrl).into(image);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(image);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /** Tells a VIP whose VIP has ended; the positive button opens the VIP page. */
    public static Dialog showVipExpireDialog(int fromId) {
        return showExpireDialog(fromId, R.string.vip_expire_tips);
    }

    /** Tells a member whose membership has ended; the positive button opens the VIP page. */
    public static Dialog showMemberExpireDialog(int fromId) {
        return showExpireDialog(fromId, R.string.member_expire_tips);
    }

    private static Dialog showExpireDialog(int fromId, int messageId) {
        MainActivity activity = MainActivity.getInstance();
        if (activity == null) {
            return null;
        }
        return showConfirm(activity, activity.getString(R.string.dialog_title), activity.getString(messageId),
                activity.getString(R.string.renew_vip), activity.getString(R.string.cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        activity.openVipAction(fromId, "vipcontent_expire", false);
                    }
                });
    }

    /** Asks a user without VIP to open it; the positive button opens the VIP page for the action. */
    public static Dialog showVipDialog(Activity activity, String act) {
        return showConfirm(activity, activity.getString(R.string.dialog_title), activity.getString(R.string.vip_need_tips),
                activity.getString(R.string.open_vip), activity.getString(R.string.cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        billing.VipPage.show(activity, act);
                    }
                });
    }

    /** A text to read, closed by its one button. */
    public static Dialog showTextDialog(android.content.Context context, String title, String text, String close,
                                        android.content.DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(text).setNegativeButton(close, listener).show();
    }
}
