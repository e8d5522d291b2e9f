/*
 * Disables the button and shows the seconds left for 60 s, then puts back its earlier text and
 * enables it again; stopCountDown ends this early.
 */
package cn.zenrevik.kwmusiccar.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "get code" button: after a code is sent it counts down 60 s and cannot be tapped.
 */
public class VerificationCodeView extends TextView {
    private static final int SECONDS = 60;
    private CharSequence idleText;
    private CountDownTimer timer;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // Stopping first restores the old text, so a second start saves the idle text and not a
        // countdown value.
        stopCountDown();
        idleText = getText();
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,400 ms left shows 60s and 400 ms shows 1s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        }.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(idleText);
            setEnabled(true);
        }
    }
}
