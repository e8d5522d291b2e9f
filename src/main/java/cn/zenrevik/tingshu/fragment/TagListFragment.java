/*
 * Shows a tag's child tags as a horizontal tab strip over a ViewPager of TingShuRankFragment
 * pages. onCreate reads the TSTagInfo, the tab to open and an index within that tab from the
 * arguments. onViewCreated then builds every page up front through createChildFragments, hides the
 * strip when there is at most one child tag, links tab taps and page swipes, and finally jumps to
 * selectTabId. Each overridden method may first be handed to SwordProxy when its bit in
 * SwordSwitches.switches1 is set.
 */
package cn.zenrevik.tingshu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.util.DeviceUtil2;
import cn.zenrevik.bean.TSChildTagListInfo;
import cn.zenrevik.bean.TSTagInfo;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.base.BaseChildFragment;
import cn.zenrevik.kwmusiccar.ui.base.BaseFragment2;
import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;
import cn.zenrevik.kwmusiccar.ui.base.TagPagerAdapter;
import cn.zenrevik.kwmusiccar.ui.view.KwLinearLayoutManager;
import cn.zenrevik.statistics.SourceType;
import cn.zenrevik.tingshu.adapter.TingshuIndexAdapter;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.ArrayList;
import java.util.List;

public class TagListFragment extends BaseFragment2 {

    private TingshuIndexAdapter tabAdapter;
    private RecyclerView sliderBar;
    private ViewPager viewPager;

    private TSTagInfo tagInfo;
    private List<TSChildTagListInfo> childTagInfos;

    /**
     * Page to open first; it also decides which page receives selectIndex. It is 0 when the
     * argument is absent, because Bundle.getInt defaults to 0.
     */
    private int selectTabId;
    /**
     * Given only to the page at selectTabId, as its "select" argument.
     */
    private int selectIndex;
    /**
     * Written on each page selection but not read anywhere in this class.
     */
    private int currentIndex;

    /**
     * Both layout resources must contain R.id.sliderBar and R.id.viewpager, because onViewCreated
     * uses them without null checks.
     */
    public TagListFragment() {
        if (DeviceUtil2.isVerticalLayout()) {
            setLayoutRes(R.layout.fragment_child_artist_ver);
        } else {
            setLayoutRes(R.layout.fragment_child_artist);
        }
    }

    @Override
    public void onFragmentPause() {
        byte[] switches1 = SwordSwitches.switches1;
        // The body is skipped only when the switches array exists, bit 0 of byte 110 is set, and
        // SwordProxy reports the call as supported.
        if (switches1 != null && (switches1[110] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 881).isSupported) {
            return;
        }
        Logger.debug("kuwolog", getClass().getSimpleName() + "@" + getFragmentId() + " onFragmentPause");
        // Focus moves to the root view only when the view still exists.
        if (getView() != null) {
            getView().requestFocus();
        }
    }

    @Override
    public void onFragmentResume() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[109] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 878).isSupported) {
            return;
        }
        Logger.debug("kuwolog", getClass().getSimpleName() + "@" + getFragmentId() + " onFragmentResume");
    }

    @Override
    public void onVisibleHintChanged(boolean visible) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[107] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(Boolean.valueOf(visible), this, 860).isSupported) {
            return;
        }
        super.onVisibleHintChanged(visible);
        // tabAdapter is null until onViewCreated has run, so visibility changes before that do
        // nothing here.
        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[106] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(savedInstanceState, this, 851).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The arguments are read in onCreate so that childTagInfos is ready before onViewCreated.
        // When arguments exist, "tsTagInfo" must be non-null. Without arguments childTagInfos
        // stays null, and onViewCreated's size check dereferences it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagInfo = (TSTagInfo) bundle.getSerializable("tsTagInfo");
            selectTabId = bundle.getInt("selectTabId");
            selectIndex = bundle.getInt("selectIndex");

            childTagInfos = tagInfo.getChildTagListInfos();
        }
    }

    @Override
    public void onDestroy() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[106] >> 7 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 856).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[107] >> 7 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{view, savedInstanceState}, this, 864).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        sliderBar = (RecyclerView) view.findViewById(R.id.sliderBar);
        final LinearLayoutManager layoutManager = new KwLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        sliderBar.setLayoutManager(layoutManager);

        // One child tag needs no tabs, so the strip is hidden while the pager still shows its
        // single page. With zero child tags the strip is hidden and the pager is empty.
        if (childTagInfos.size() > 1) {
            sliderBar.setVisibility(View.VISIBLE);
        } else {
            sliderBar.setVisibility(View.GONE);
        }

        tabAdapter = new TingshuIndexAdapter(this, childTagInfos);
        sliderBar.setAdapter(tabAdapter);

        viewPager = view.findViewById(R.id.viewpager);

        // Every page fragment is built now, one per child tag and in list order, so tab i and page
        // i always match.
        TagPagerAdapter pagerAdapter = new TagPagerAdapter(getChildFragmentManager(), createChildFragments());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int index) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[90] >> 7 & 1) > 0
                        && SwordProxy.proxyOneArg(Integer.valueOf(index), this, 728).isSupported) {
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
                    // Child indexes count from the first visible tab. Example: first=3, last=7,
                    // index=5 gives child 2 for both lookups, so x = 0 and the strip does not
                    // move.
                    int itemLeft = sliderBar.getChildAt(index - first).getLeft();
                    int lastRight = sliderBar.getChildAt(last - index).getLeft();
                    int x = (itemLeft - lastRight) / 2;
                    sliderBar.smoothScrollBy(x, 0);
                } catch (Exception e) {
                    // The child view may be missing; fall back to a plain scroll
                    if (sliderBar != null) {
                        // Reached when a looked-up child is null (outside the visible range) or
                        // any other step throws; the strip then scrolls the tab into view.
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
                if (switches1 != null && (switches1[69] >> 5 & 1) > 0
                        && SwordProxy.proxyMoreArgs(new Object[]{adapter, Integer.valueOf(position)}, this, 558).isSupported) {
                    return;
                }
                // Only the pager moves here. When the page changes, onPageSelected updates the
                // highlight and scrolls the strip.
                viewPager.setCurrentItem(position);
            }
        });
        // Runs after the listener is attached, so a jump to a page other than the current one also
        // highlights and scrolls its tab. ViewPager clamps a selectTabId past the last page to the
        // last page.
        viewPager.setCurrentItem(selectTabId);

    }

    /**
     * Builds one page per child tag. Each page gets the child tag's name as its title and as the
     * last step of its statistics path, the parent TSTagInfo, its own TSChildTagListInfo, and a
     * "select" value. Example: four child tags with selectTabId=2 and selectIndex=5 give select
     * values 0, 0, 5, 0.
     */
    private List<BaseChildFragment> createChildFragments() {
        byte[] switches1 = SwordSwitches.switches1;
        // When this bit is set and the proxy reports the call as supported, its result is returned
        // as the page list and no fragments are built here.
        if (switches1 != null && (switches1[109] >> 0 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 873);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<BaseChildFragment> fragments = new ArrayList<>();
        TingShuRankFragment fragment;
        Bundle bundle;
        for (int i = 0; i < childTagInfos.size(); i++) {

            fragment = new TingShuRankFragment();
            int select = i == selectTabId ? selectIndex : 0;
            SourceType sourceType = SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(childTagInfos.get(i).getName());
            bundle = BaseChildFragment.createArguments(childTagInfos.get(i).getName(), sourceType);
            bundle.putSerializable("tsTagInfo", tagInfo);
            bundle.putSerializable("tSChildTagListInfo", childTagInfos.get(i));
            bundle.putInt("select", select);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        return fragments;
    }

}
