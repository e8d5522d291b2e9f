package cn.zenrevik.base.uilib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the app's icon glyphs.
 */
public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
