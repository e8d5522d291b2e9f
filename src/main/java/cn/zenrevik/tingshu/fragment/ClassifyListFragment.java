/*
 * Shows a horizontal tab strip of sub-categories above a ViewPager of detail pages, both built
 * from the ClassifyBean passed in the arguments. onViewCreated reads the bean, sets up the tab
 * adapter and a ClassifyPagerAdapter that builds one ClassifyChildDetailFragment per sub-category
 * on demand, and links the two both ways: swiping selects and scrolls the tab, and tapping a tab
 * changes the page. The pager adapter's state is saved under "ChildState" in onSaveInstanceState
 * and fed into the new adapter before it is attached when the view is rebuilt. Each overridden
 * method first checks a bit in SwordSwitches.switches1 and may hand the call to SwordProxy instead
 * of running its own body.
 */
package cn.zenrevik.tingshu.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.util.DeviceUtil2;
import cn.zenrevik.bean.ClassifyBean;
import cn.zenrevik.bean.SubClassifyBean;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.base.BaseChildFragment;
import cn.zenrevik.kwmusiccar.ui.base.BaseFragment2;
import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;
import cn.zenrevik.kwmusiccar.ui.base.ClassifyPagerAdapter;
import cn.zenrevik.kwmusiccar.ui.view.KwLinearLayoutManager;
import cn.zenrevik.statistics.SourceType;
import cn.zenrevik.tingshu.adapter.TingshuSubClassifyAdapter;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.Serializable;
import java.util.List;

public class ClassifyListFragment extends BaseFragment2 {
    private static final String TAG = "ClassifyListFragment";
    public static final String ARG_CLASSIFY_BEANS = "classifyBeans";

    private RecyclerView sliderBar;
    private ViewPager viewPager;
    private TingshuSubClassifyAdapter tabAdapter;
    /**
     * Pager state read from the saved bundle in onViewCreated. It stays null on a first creation,
     * and restoreState is called with it either way.
     */
    private Parcelable savedChildState = null;

    private ClassifyBean classifyBean;
    /**
     * Both adapters use this list: the tab count and the page count both come from it, so tab i
     * and page i always refer to the same sub-category.
     */
    private List<SubClassifyBean> subClassifyBeans;
    private ClassifyPagerAdapter pagerAdapter;
    /**
     * Written on each page selection but not read anywhere in this class.
     */
    private int currentIndex;


    /**
     * The layout resource is chosen once, at construction. Both layouts must contain
     * R.id.sliderBar and R.id.viewpager, because onViewCreated looks them up and uses them without
     * null checks.
     */
    public ClassifyListFragment() {
        if (DeviceUtil2.isVerticalLayout()) {
            setLayoutRes(R.layout.fragment_child_artist_ver);
        } else {
            setLayoutRes(R.layout.fragment_child_artist);
        }
    }

    @Override
    public void onFragmentPause() {
        // The gate runs only when the switches array exists, bit 6 of byte 82 is set, and
        // SwordProxy reports the call as supported. When it does, the proxied handling replaces
        // this whole method, including the super call.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[82] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 663).isSupported) {
            return;
        }
        super.onFragmentPause();
        Logger.debug("kuwolog", getClass().getSimpleName() + "@" + getFragmentId() + " onFragmentPause");
        // The root view may already be gone on pause, so focus moves to it only when it exists.
        if (getView() != null) {
            getView().requestFocus();
        }
    }

    @Override
    public void onFragmentResume() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[82] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 660).isSupported) {
            return;
        }
        super.onFragmentResume();
        Logger.debug("kuwolog", getClass().getSimpleName() + "@" + getFragmentId() + " onFragmentResume");
    }

    @Override
    public void onVisibleHintChanged(boolean visible) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[77] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(Boolean.valueOf(visible), this, 623).isSupported) {
            return;
        }
        super.onVisibleHintChanged(visible);
        // Rebinds the tab rows when visibility changes. tabAdapter stays null until onViewCreated
        // has run, hence the check.
        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFragmentRestore(Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[77] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(savedInstanceState, this, 619).isSupported) {
            return;
        }
        super.onFragmentRestore(savedInstanceState);
    }

    public ClassifyPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[76] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(savedInstanceState, this, 614).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[77] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 622).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[77] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(outState, this, 617).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Stores the pager adapter's own state so the next onViewCreated can pass it back. Nothing
        // is stored if the view was never created.
        if (getPagerAdapter() != null) {
            outState.putParcelable("ChildState", getPagerAdapter().saveState());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[78] >> 1 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{view, savedInstanceState}, this, 626).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            savedChildState = savedInstanceState.getParcelable("ChildState");
        }

        // When arguments exist, the bean must be stored under ARG_CLASSIFY_BEANS and must be
        // non-null. Without arguments subClassifyBeans stays null, and getCount below dereferences
        // it.
        if (getArguments() != null) {
            classifyBean = (ClassifyBean) getArguments().getSerializable(ARG_CLASSIFY_BEANS);
            subClassifyBeans = classifyBean.subClassifyBeanList;
        }

        sliderBar = (RecyclerView) view.findViewById(R.id.sliderBar);
        // Horizontal and not reversed. It is kept final so the page listener can ask it for the
        // visible item positions.
        final LinearLayoutManager layoutManager = new KwLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        sliderBar.setLayoutManager(layoutManager);
        tabAdapter = new TingshuSubClassifyAdapter(this, subClassifyBeans);
        sliderBar.setAdapter(tabAdapter);


        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Pages are created lazily: the adapter calls createFragment(position) for positions 0 to
        // getCount() - 1 as the pager needs them.
        pagerAdapter = new ClassifyPagerAdapter(getChildFragmentManager()) {
            @Override
            public BaseChildFragment createFragment(int position) {
                byte[] switches1 = SwordSwitches.switches1;
                // When this bit is set and the proxy reports the call as supported, the proxy's
                // result becomes the page fragment and the normal construction is skipped.
                if (switches1 != null && (switches1[72] >> 4 & 1) > 0) {
                    SwordProxyResult proxyResult = SwordProxy.proxyOneArg(Integer.valueOf(position), this, 581);
                    if (proxyResult.isSupported) {
                        return (BaseChildFragment) proxyResult.result;
                    }
                }
                BaseChildFragment fragment = new ClassifyChildDetailFragment();
                // The statistics path is this page's path with the sub-category's className
                // appended. The same className is also passed as the child's title, and the whole
                // SubClassifyBean is passed under "subClassifyBean".
                SourceType sourceType = SourceType.makeSourceTypeWithRoot(getPagePath())
                        .appendChild(subClassifyBeans.get(position).className);
                Bundle bundle = BaseChildFragment.createArguments(subClassifyBeans.get(position).className, sourceType);
                bundle.putSerializable("subClassifyBean", (Serializable) subClassifyBeans.get(position));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[73] >> 2 & 1) > 0) {
                    SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 587);
                    if (proxyResult.isSupported) {
                        return ((Integer) proxyResult.result).intValue();
                    }
                }
                return subClassifyBeans.size();
            }
        };
        // restoreState runs before setAdapter so that restored child fragments are matched to the
        // new adapter. If it fails, the failure is only logged and the pager starts fresh.
        try {
            pagerAdapter.restoreState(savedChildState, this.getClass().getClassLoader());
        } catch (Exception e) {
            Logger.error(TAG, "restore viewpager state exception " + e.getMessage());
        }
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one, so nearby detail pages are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);

        // The listener is not yet attached here, so the tab for the page the pager currently shows
        // is highlighted directly.
        tabAdapter.setSelectedPosition(viewPager.getCurrentItem());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int index) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[89] >> 1 & 1) > 0
                        && SwordProxy.proxyOneArg(Integer.valueOf(index), this, 714).isSupported) {
                    return;
                }
                // The highlight is set before the scroll math, so it still happens if that math
                // throws.
                tabAdapter.setSelectedPosition(index);
                if (sliderBar == null) {
                    return;
                }
                try {
                    currentIndex = index;
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    // getChildAt takes indexes among the visible children, hence the subtraction
                    // of first. Example: first=0, last=5, index=1, with 100-pixel-wide tabs at
                    // left 0, 100, 200 and so on. itemLeft is child 1's left (100) and lastRight
                    // is child 4's left (400), so x = (100 - 400) / 2 = -150.
                    int itemLeft = sliderBar.getChildAt(index - first).getLeft();
                    int lastRight = sliderBar.getChildAt(last - index).getLeft();
                    int x = (itemLeft - lastRight) / 2;
                    sliderBar.smoothScrollBy(x, 0);
                } catch (Exception e) {
                    // The child view may be missing; fall back to a plain scroll
                    if (sliderBar != null) {
                        // getChildAt returns null for an index outside the visible children, and
                        // getLeft then throws. Any such exception ends up here, and the strip
                        // simply scrolls until the tab is visible.
                        sliderBar.smoothScrollToPosition(index);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, int position) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[74] >> 6 & 1) > 0
                        && SwordProxy.proxyMoreArgs(new Object[]{adapter, Integer.valueOf(position)}, this, 599).isSupported) {
                    return;
                }
                // A tap only moves the pager. When the page changes, onPageSelected then updates
                // the tab highlight and scrolls the strip.
                viewPager.setCurrentItem(position);
            }
        });

    }
}
