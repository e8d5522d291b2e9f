/*
 * Shows the audiobook ranking screen as a tabbed pager with one TagListFragment for each TSTagInfo
 * that TSRankPresenter delivers. onCreate reads the navigation arguments index and selectTabId.
 * onViewCreated attaches the presenter, binds the views and starts loading. onTagInfosLoaded
 * stores the list and calls setupViewPager, which first resolves the tab and child tag to open and
 * then builds the indicator, adapter and pager. Most methods with a body start with the same
 * guard: when the method's bit in SwordSwitches.switches1 is set and SwordProxy reports the call
 * as supported, the proxy's result replaces the rest of the method.
 */
package cn.zenrevik.tingshu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import contract.TSRankView;

import cn.zenrevik.base.log.sevicelevel.ServiceLevelLogger;
import cn.zenrevik.base.uilib.AutoSplitTextView;
import cn.zenrevik.base.util.DeviceUtil2;
import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.bean.TSChildTagListInfo;
import cn.zenrevik.bean.TSTagInfo;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.AlbumHeaderHelper;
import cn.zenrevik.kwmusiccar.ui.base.BaseChildFragment;
import cn.zenrevik.kwmusiccar.ui.base.BaseFragment;
import cn.zenrevik.kwmusiccar.ui.base.TagPagerAdapter;
import cn.zenrevik.kwmusiccar.ui.indicator.KwIndicator;
import cn.zenrevik.mod.skin.SkinManager;
import cn.zenrevik.mvp.presenter.TSRankPresenter;
import cn.zenrevik.statistics.SourceType;

import tabindicator.IndicatorConfig;
import tabindicator.IndicatorConfigFactory;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to AlbumHeaderHelper as its StateListener and to the ViewPager as its page
 * listener; the presenter reports results through the TSRankView callbacks.
 */
public class TSRankFragment extends BaseFragment<TSRankView, TSRankPresenter> implements TSRankView, ViewPager.OnPageChangeListener, AlbumHeaderHelper.StateListener {

    private ViewPager viewPager;
    private KwIndicator indicator;
    private View contentView;
    /**
     * Built only on the first call to setupViewPager; later calls reuse it with the pages it
     * already holds.
     */
    private TagPagerAdapter tabAdapter;
    private FragmentManager childFragmentManager;
    /**
     * Created in initViews; setupViewPager, onRetry and onLoadStateChanged call it without a null
     * check, so they depend on initViews having run.
     */
    protected AlbumHeaderHelper stateView = null;
    /**
     * Null until onTagInfosLoaded; createTabFragments and setupViewPager call size() on it
     * directly, so they must run only after a list has arrived.
     */
    private List<TSTagInfo> tagInfos;
    /**
     * Once locateSelectedTab finds a match, this holds the child's position inside its tag, not
     * its id. For example, tag 1 with child ids [12, 30] and an argument of 30 leave 1 here, and
     * createTabFragments passes that 1 on.
     */
    private int selectTabId; // 参数传入的子tab id
    /**
     * Navigation argument "index", forwarded unchanged to every tab page as "selectIndex".
     */
    private int selectIndex;
    private int startPage = 0; // 启动页面, 默认为第一页

    /**
     * Picks the vertical or standard title and content layouts before any view is inflated, based
     * on DeviceUtil2.isVerticalLayout().
     */
    public TSRankFragment() {
        if (DeviceUtil2.isVerticalLayout()) {
            setTitleLayoutRes(R.layout.fragment_title_vertical);
            setContentLayoutRes(R.layout.fragment_tingshu_classify_detail_ver);
        } else {
            setTitleLayoutRes(R.layout.fragment_title);
            setContentLayoutRes(R.layout.fragment_tingshu_classify_detail);
        }
    }

    /**
     * Left empty; the reload path in this class is onRetry.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Scroll callbacks do nothing; only onPageSelected reacts to page changes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public TSRankPresenter createPresenter() {

        // When this switch bit is set and the proxy supports the call, the proxy's presenter is
        // used instead of a new TSRankPresenter.
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[80] >> 0 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 641);
            if (result.isSupported) {
                return (TSRankPresenter) result.result;
            }
        }
        return new TSRankPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[79] >> 0 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(savedInstanceState, this, 633);
            if (result.isSupported) {
                return;
            }
        }
        super.onCreate(savedInstanceState);
        // Each of these two lines parses the argument bundle again through RankFragmentArgs.
        selectIndex = RankFragmentArgs.fromBundle(getArguments()).getIndex();
        selectTabId = RankFragmentArgs.fromBundle(getArguments()).getSelectTabId();
        NavHostFragment.findNavController(this);

    }

    @Override
    public void onDestroy() {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[80] >> 2 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 643);
            if (result.isSupported) {
                return;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[81] >> 7 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 656);
            if (result.isSupported) {
                return;
            }
        }
        super.onDestroyView();
    }

    /**
     * 根据标签信息生成各tab的fragment
     */
    private List<BaseChildFragment> createTabFragments() {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[84] >> 3 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 676);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // Creates one TagListFragment per tag, in list order; three tags give pages with index 0,
        // 1 and 2. Every page receives the same selectTabId and selectIndex, whichever tag it
        // shows.
        List<BaseChildFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tagInfos.size(); i++) {
            TagListFragment fragment = new TagListFragment();
            fragment.setTitle(tagInfos.get(i).getName());
            String sourceName = SourceType.makeNoEmptyStr(tagInfos.get(i).getName());
            // The page's source path is this fragment's page path with the tag name appended as a
            // child.
            Bundle bundle = BaseChildFragment.createArguments(sourceName, SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(sourceName));
            bundle.putInt("index", i);
            bundle.putSerializable("tsTagInfo", tagInfos.get(i));
            bundle.putInt("selectTabId", selectTabId);
            bundle.putInt("selectIndex", selectIndex);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        return fragmentList;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[80] >> 6 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{view, savedInstanceState}, this, 647);
            if (result.isSupported) {
                return;
            }
        }
        super.onViewCreated(view, savedInstanceState);
        // The title bar and the statistics page path are set only in the non-vertical layout.
        if (!DeviceUtil2.isVerticalLayout()) {
            setupTitleBar(view);
            getStatHelper().setPagePath(getPagePath());
        }
        // The presenter is attached before loadData so it has a view to report to. initViews also
        // runs first, so stateView and the pager exist when the results arrive.
        presenter.attachView(this);
        initViews(view);
        presenter.loadData();
    }

    private void initViews(View view) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[82] >> 2 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(view, this, 659);
            if (result.isSupported) {
                return;
            }
        }
        // Passes this fragment as the helper's StateListener.
        stateView = new AlbumHeaderHelper(view, this);
        contentView = view.findViewById(R.id.ll_content);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewpager);
        AutoSplitTextView titleTextView = view.findViewById(R.id.text_title);
        titleTextView.setText("听书排行榜");

        // Applies the current skin right away, passing the deep-skin flag as the visible argument
        // so that a deep skin gets deep_background.
        onVisibleHintChanged(SkinManager.getInstance().isDeepSkin());

    }

    /**
     * Scans each tag's child tags in order for the first id equal to selectTabId. On a hit it sets
     * startPage to the tag's position and selectTabId to the child's position, then stops. For
     * example, tags A [5, 9] and B [12, 30] with selectTabId 30 give startPage 1 and selectTabId
     * 1. With no match, or an empty or null list, both fields stay as they were, so the pager
     * opens on page 0.
     */
    private void locateSelectedTab() {


        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[83] >> 6 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 671);
            if (result.isSupported) {
                return;
            }
        }
        if (tagInfos != null && tagInfos.size() > 0) {
            for (int i = 0; i < tagInfos.size(); i++) {
                List<TSChildTagListInfo> childTagListInfos = tagInfos.get(i).getChildTagListInfos();
                if (childTagListInfos != null && childTagListInfos.size() > 0) {
                    for (int j = 0; j < childTagListInfos.size(); j++) {
                        if (childTagListInfos.get(j).getId() == selectTabId) {
                            startPage = i;
                            selectTabId = j;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves the start tab first so that createTabFragments sees the resolved selectTabId. It
     * then builds the indicator titles, the adapter and the pager binding, and finally switches
     * the state view to content.
     */
    private void setupViewPager() {


        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[83] >> 0 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 665);
            if (result.isSupported) {
                return;
            }
        }
         //定位用户选中的tab
        locateSelectedTab();
        // 构造tab indicator参数
        List<String> indicatorNames = new ArrayList<>();
        for (int i = 0; i < tagInfos.size(); i++) {
            indicatorNames.add(tagInfos.get(i).getName());
        }
        // Titles follow the tag order, so indicator position i matches page i.
        IndicatorConfig config = IndicatorConfigFactory.create(getContext(),
                indicatorNames, (int) getResources().getDimension(R.dimen.x25));
        indicator.setConfig(config);
        indicator.setVisibility(View.VISIBLE);

        childFragmentManager = getChildFragmentManager();
        if (tabAdapter == null) {
            tabAdapter = new TagPagerAdapter(childFragmentManager, createTabFragments());
        }
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(this);
        // Keeps up to two pages on each side of the current one alive instead of destroying them.
        viewPager.setOffscreenPageLimit(2);
        // Opens the tab found by locateSelectedTab, or page 0 when nothing matched.
        viewPager.setCurrentItem(startPage);
        indicator.bindViewPager(viewPager);
        stateView.showContent();
    }


    /**
     * Ignores the state value and always shows the loading display.
     */
    @Override
    public void onLoadStateChanged(int state) {


        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[87] >> 5 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(state, this, 702);
            if (result.isSupported) {
                return;
            }
        }
        stateView.showLoading();
    }

    /**
     * The visible flag picks the background of contentView: true gives deep_background and false
     * gives main_background_color. The indicator is refreshed only if it exists, because it is
     * bound in initViews.
     */
    @Override
    public void onVisibleHintChanged(boolean visible) {


        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[86] >> 2 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(visible, this, 691);
            if (result.isSupported) {
                return;
            }
        }
        super.onVisibleHintChanged(visible);
        if (visible) {
            ViewPropertyUtils.setBackgroundColor(
                    SkinManager.getInstance()
                            .getColor(R.color.deep_background),
                    contentView);
        } else {
            ViewPropertyUtils.setBackgroundColor(
                    SkinManager.getInstance()
                            .getColor(R.color.main_background_color),
                    contentView);
        }

        if (indicator != null) {
            indicator.refresh();
        }

    }

    @Override
    public void onRetry() {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[87] >> 4 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 701);
            if (result.isSupported) {
                return;
            }
        }
        // Switches the state view to its loading display and starts a reload.
        stateView.showLoading();
        presenter.loadData();


    }

    /**
     * Stores the list and builds the pager from it. The list must not be null, because
     * setupViewPager calls size() on it.
     */
    @Override
    public void onTagInfosLoaded(List<TSTagInfo> infoList) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[87] >> 1 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(infoList, this, 698);
            if (result.isSupported) {
                return;
            }
        }
        this.tagInfos = infoList;
        setupViewPager();
    }

    @Override
    public void onPageSelected(int position) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[85] >> 4 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(position, this, 685);
            if (result.isSupported) {
                return;
            }
        }
        // currentPage belongs to the base class and records the selected tab.
        currentPage = position;

        // Logs an OPEN_PAGE event whose path is this page's path plus the tag name. A position
        // beyond the list or a null entry logs nothing.
        if (tagInfos != null && position < tagInfos.size()) {
            TSTagInfo bean = tagInfos.get(position);
            if (bean != null) {
                String sourceName = SourceType.makeNoEmptyStr(bean.getName());
                ServiceLevelLogger.log(SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(sourceName).generatePath(), "OPEN_PAGE");
            }
        }
    }
}
