/*
 * While silence is set, takes every touch away from the inputs it holds and tells the listener
 * once per gesture instead; otherwise touches pass on as a plain FrameLayout's do.
 */
package cn.zenrevik.kwmusiccar.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layout that, while silenced, keeps touches from its inputs and tells its listener instead.
 */
public class EditTextSilenceViewGroup extends FrameLayout {
    public interface SilenceListener {
        void onSilencedTouch();
    }

    private boolean silence;
    private SilenceListener silenceListener;

    public EditTextSilenceViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSilenceListener(SilenceListener listener) {
        silenceListener = listener;
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on each event keeps the whole gesture from the children; the listener
        // runs only on ACTION_DOWN, so a tap followed by moves reports once.
        if (silence) {
            if (silenceListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
                silenceListener.onSilencedTouch();
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
