package cn.zenrevik.kwmusiccar.ui.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Tells how far an app bar has collapsed, as a part of its scroll range.
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public abstract void onOffsetPercentChanged(int offset, int scrollRange, float offsetPer);

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        onOffsetPercentChanged(verticalOffset, range, range == 0 ? 0 : Math.abs(verticalOffset) / (float) range);
    }
}
