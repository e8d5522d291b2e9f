/*
 * Shows clearDrawable as the end compound drawable while the text is non-empty and removes it when
 * empty, updating after every text change. A touch released over the icon empties the text, and
 * that change hides the icon again.
 */
package cn.zenrevik.kwmusiccar.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An input with a clear icon at its end while it holds text; a tap on the icon empties it.
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
    }

    /**
     * The caller must set the drawable's bounds, because setCompoundDrawables uses them as given
     * and onTouchEvent measures the tap area from them.
     */
    public void setClearDrawable(Drawable drawable) {
        clearDrawable = drawable;
        updateIcon();
    }

    private void updateIcon() {
        // Null hides the icon, as after the text is cleared.
        Drawable icon = length() > 0 ? clearDrawable : null;
        setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right-hand drawable; it is null while the text is empty, so touches then
        // pass through.
        Drawable icon = getCompoundDrawables()[2];
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            setText("");
            // The up event is consumed, so the normal touch handling does not run.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
