/*
 * Shows text limited to two lines and passes taps to a listener; the view never lifts the limit
 * itself, so showing the rest is up to that listener.
 */
package cn.zenrevik.base.uilib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.mod.skin.SkinManager;

/**
 * A text cut to a few lines; a tap asks for the whole of it.
 */
public class ScrollExpandTextView extends AppCompatTextView {

    public ScrollExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(2);
    }

    public void setContent(String content) {
        setText(content);
    }

    public void setOnExpandClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void applySkin(boolean deep) {
        // deep picks the deep skin's text colour resource, otherwise the shallow one, resolved
        // through SkinManager.
        setTextColor(SkinManager.getInstance().getColor(deep ? R.color.deep_text_c3 : R.color.shallow_text_c3));
    }
}
