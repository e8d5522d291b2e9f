/*
 * Pages through a fixed list of child fragments that the caller supplies. getItem returns the
 * list's own instances, getCount returns its size, and only the current page is resumed.
 */
package cn.zenrevik.kwmusiccar.ui.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A pager of child screens made beforehand.
 */
public class TagPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseChildFragment> fragments;

    public TagPagerAdapter(FragmentManager fm, List<BaseChildFragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The fragment manager asks for a position only when no fragment is added there yet, so
        // each instance in the list is added once.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
