/*
 * Shows the audiobook category screen as a tabbed pager with one ClassifyListFragment for each
 * ClassifyBean that ClassifyPresenter returns. onViewCreated attaches the presenter, binds the
 * views and starts loading. onSuccess stores the list and calls setupViewPager, which builds the
 * indicator and a ClassifyPagerAdapter whose pages are created on demand from the current
 * classifies list. The adapter's state is saved under "ChildState" in onSaveInstanceState and read
 * back in onViewStateRestored. Most methods with a body begin with a guard that hands the call to
 * SwordProxy when the method's SwordSwitches.switches1 bit is set, and return early when the proxy
 * supports it.
 */
package cn.zenrevik.tingshu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import contract.ClassifyView;

import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.sevicelevel.ServiceLevelLogger;
import cn.zenrevik.base.uilib.AutoSplitTextView;
import cn.zenrevik.base.util.DeviceUtil2;
import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.bean.ClassifyBean;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.AlbumHeaderHelper;
import cn.zenrevik.kwmusiccar.ui.base.BaseChildFragment;
import cn.zenrevik.kwmusiccar.ui.base.BaseListFragment;
import cn.zenrevik.kwmusiccar.ui.base.ClassifyPagerAdapter;
import cn.zenrevik.kwmusiccar.ui.indicator.KwIndicator;
import cn.zenrevik.mod.skin.SkinManager;
import cn.zenrevik.mvp.presenter.ClassifyPresenter;
import cn.zenrevik.statistics.SourceType;

import tabindicator.IndicatorConfig;
import tabindicator.IndicatorConfigFactory;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseListFragment, whose onSuccess runs first inside the override below.
 */
public class TingShuClassifyFragment extends BaseListFragment<ClassifyView, ClassifyPresenter, ClassifyBean> implements ClassifyView, ViewPager.OnPageChangeListener, AlbumHeaderHelper.StateListener {

    /**
     * Tag for the lifecycle log lines, which are prefixed with hashCode() so that separate
     * instances can be told apart.
     */
    private static final String TAG = "TingShuClassifyFragment";

    protected AlbumHeaderHelper stateView = null;
    private ViewPager viewPager;
    private KwIndicator indicator;
    /**
     * Null until onSuccess. The adapter's createFragment and getCount read this field each time
     * they are called rather than keeping a copy, so they always see the latest list.
     */
    private List<ClassifyBean> classifies;
    /**
     * Created on the first successful load and reused afterwards; getPagerAdapter returns it for
     * saving and restoring state.
     */
    private ClassifyPagerAdapter pagerAdapter;
    private FragmentManager childFragmentManager;

    /**
     * Picks the vertical or standard title and content layouts before any view is inflated, based
     * on DeviceUtil2.isVerticalLayout().
     */
    public TingShuClassifyFragment() {
        if (DeviceUtil2.isVerticalLayout()) {
            setTitleLayoutRes(R.layout.fragment_title_vertical);
            setContentLayoutRes(R.layout.fragment_tingshu_classify_detail_ver);
        } else {
            setTitleLayoutRes(R.layout.fragment_title);
            setContentLayoutRes(R.layout.fragment_tingshu_classify_detail);
        }

    }

    /**
     * Left empty; reloading goes through onRetry.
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
    public ClassifyPresenter createPresenter() {

        // When this switch bit is set and the proxy supports the call, the proxy's presenter is
        // used instead of a new ClassifyPresenter.
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[100] >> 5 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 806);
            if (result.isSupported) {
                return (ClassifyPresenter) result.result;
            }
        }
        return new ClassifyPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[100] >> 2 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(savedInstanceState, this, 803);
            if (result.isSupported) {
                return;
            }
        }
        super.onCreate(savedInstanceState);
        NavHostFragment.findNavController(this);

    }

    @Override
    public void onDestroy() {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[101] >> 2 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 811);
            if (result.isSupported) {
                return;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[103] >> 5 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 830);
            if (result.isSupported) {
                return;
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[101] >> 6 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{view, savedInstanceState}, this, 815);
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
        // The presenter is attached and the views are bound before loadData, so stateView, the
        // indicator and the pager exist when onSuccess arrives.
        presenter.attachView(this);
        initViews(view);
        presenter.loadData();
        Logger.info(TAG, hashCode() + "onViewCreated");
    }

    private void initViews(View view) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[104] >> 0 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(view, this, 833);
            if (result.isSupported) {
                return;
            }
        }
        // Passes this fragment as the helper's StateListener.
        stateView = new AlbumHeaderHelper(view, this);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewpager);
        AutoSplitTextView titleTextView = view.findViewById(R.id.text_title);
        titleTextView.setText("听书");

        // Applies the current skin right away, passing the deep-skin flag as the visible argument.
        onVisibleHintChanged(SkinManager.getInstance().isDeepSkin());

    }

    /**
     * Requires classifies to be set. Unlike the ranking screen, it does not look up a start tab or
     * set a current item on the pager.
     */
    private void setupViewPager() {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[104] >> 5 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 838);
            if (result.isSupported) {
                return;
            }
        }
        // 构造tab indicator参数
        List<String> indicatorNames = new ArrayList<>();
        // Titles follow the list order, so indicator position i matches page i.
        for (int i = 0; i < classifies.size(); i++) {
            indicatorNames.add(classifies.get(i).name);
        }
        IndicatorConfig config = IndicatorConfigFactory.create(getContext(),
                indicatorNames, (int) getResources().getDimension(R.dimen.x25));
        indicator.setConfig(config);
        indicator.setVisibility(View.VISIBLE);

        childFragmentManager = getChildFragmentManager();


        // The adapter is built only once. Because getCount reads classifies directly, a reused
        // adapter reports the size of the newest list.
        if (pagerAdapter == null) {
            pagerAdapter = new ClassifyPagerAdapter(childFragmentManager) {
                @Override
                public BaseChildFragment createFragment(int position) {


                    if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[86] >> 6 & 0x1) > 0) {
                        SwordProxyResult result = SwordProxy.proxyOneArg(position, this, 695);
                        if (result.isSupported) {
                            return (BaseChildFragment) result.result;
                        }
                    }
                    // Builds the page for one position when the adapter asks for it, storing the
                    // bean itself under "classifyBeans" along with its index; position 2, for
                    // example, gets classifies.get(2) and index 2.
                    ClassifyListFragment fragment = new ClassifyListFragment();
                    fragment.setTitle(classifies.get(position).name);
                    String sourceName = SourceType.makeNoEmptyStr(classifies.get(position).name);
                    // The page's source path is this fragment's page path with the category name
                    // appended as a child.
                    Bundle bundle = BaseChildFragment.createArguments(sourceName, SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(sourceName));
                    bundle.putInt("index", position);
                    bundle.putSerializable("classifyBeans", (Serializable) classifies.get(position));
                    fragment.setArguments(bundle);
                    return fragment;
                }


                @Override
                public int getCount() {
                    if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[88] >> 4 & 0x1) > 0) {
                        SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 709);
                        if (result.isSupported) {
                            return ((Integer) result.result).intValue();
                        }
                    }
                    return classifies.size();
                }
            };
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Keeps up to two pages on each side of the current one alive instead of destroying them.
        viewPager.setOffscreenPageLimit(2);
        indicator.bindViewPager(viewPager);
        // Switches from the loading display to the pager once it is configured.
        stateView.showContent();
    }


    @Override
    public void onLoadStateChanged(int state) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[108] >> 3 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(state, this, 868);
            if (result.isSupported) {
                return;
            }
        }
        // Ignores the state value and always shows the loading display.
        stateView.showLoading();
    }

    @Override
    public void onVisibleHintChanged(boolean visible) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[106] >> 6 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(visible, this, 855);
            if (result.isSupported) {
                return;
            }
        }
        super.onVisibleHintChanged(visible);
        // Same skin rule as in initViews, but applied to the base class's getContentView(); the
        // indicator is refreshed only once it has been bound.
        if (visible) {
            ViewPropertyUtils.setBackgroundColor(
                    SkinManager.getInstance()
                            .getColor(R.color.deep_background),
                    getContentView());
        } else {
            ViewPropertyUtils.setBackgroundColor(
                    SkinManager.getInstance()
                            .getColor(R.color.main_background_color),
                    getContentView());
        }

        if (indicator != null) {
            indicator.refresh();
        }

    }

    @Override
    public void onRetry() {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[108] >> 0 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 865);
            if (result.isSupported) {
                return;
            }
        }
        // Switches the state view to its loading display and starts a reload.
        stateView.showLoading();
        presenter.loadData();
    }

    @Override
    public void onSuccess(KwList<ClassifyBean> list) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[107] >> 4 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(list, this, 861);
            if (result.isSupported) {
                return;
            }
        }
        // The base list handling runs first; then the list is taken out of the KwList and the
        // pager is built, or rebuilt, from it.
        super.onSuccess(list);

        Logger.info(TAG, hashCode() + "onSuccess");
        classifies = list.getList();
        setupViewPager();
    }

    /**
     * Returns null until the first successful load.
     */
    public ClassifyPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public void onPageSelected(int position) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[106] >> 0 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(position, this, 849);
            if (result.isSupported) {
                return;
            }
        }
        // currentPage belongs to the base class and records the selected tab.
        currentPage = position;

        // Logs an OPEN_PAGE event whose path is this page's path plus the category name. A
        // position beyond the list or a null entry logs nothing.
        if (classifies != null && position < classifies.size()) {
            ClassifyBean bean = classifies.get(position);
            if (bean != null) {
                String sourceName = SourceType.makeNoEmptyStr(bean.name);
                ServiceLevelLogger.log(SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(sourceName).generatePath(), "OPEN_PAGE");
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[103] >> 1 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(outState, this, 826);
            if (result.isSupported) {
                return;
            }
        }
        super.onSaveInstanceState(outState);
        // Writes the adapter's own saved state under "ChildState" only when an adapter exists, so
        // nothing is written before the first load.
        ClassifyPagerAdapter pagerAdapter = getPagerAdapter();
        if (pagerAdapter != null) {
            outState.putParcelable("ChildState", pagerAdapter.saveState());
        }

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[102] >> 4 & 0x1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(savedInstanceState, this, 821);
            if (result.isSupported) {
                return;
            }
        }
        super.onViewStateRestored(savedInstanceState);
        // Restores the child state only if an adapter already exists at this point. With no saved
        // bundle it passes null to restoreState, and the key must match the one used in
        // onSaveInstanceState.
        ClassifyPagerAdapter pagerAdapter = getPagerAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.restoreState(savedInstanceState == null ? null : savedInstanceState.getParcelable("ChildState"), getClass().getClassLoader());
        }
    }

}
