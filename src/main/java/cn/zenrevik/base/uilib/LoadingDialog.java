/*
 * Lays a spinner and a message text side by side, in the LinearLayout's default horizontal order,
 * as the dialog's content.
 */
package cn.zenrevik.base.uilib;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a message.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        root.addView(messageView);
        setContentView(root);
    }

    /**
     * Works before or after show(), since the message view exists from construction.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
