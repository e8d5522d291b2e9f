package cn.zenrevik.kwmusiccar.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The app's LinearLayoutManager, which its lists and banners build on.
 */
public class KwLinearLayoutManager extends LinearLayoutManager {

    public KwLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
