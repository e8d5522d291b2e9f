/*
 * Behaves as a plain AppCompatTextView; this constructor is the one layouts use when inflating it
 * from XML.
 */
package cn.zenrevik.base.uilib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The titles' text view.
 */
public class AutoSplitTextView extends AppCompatTextView {

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
