/*
 * Shows a paged, pull-to-refresh list of books for one rank tag and opens a book's album detail
 * screen when it is tapped. onCreate reads the tag, the child tag and a preselected position from
 * the fragment arguments. onViewCreated builds the list, adapter and refresh layout, attaches the
 * presenter and requests page 1. The presenter answers through onBooksLoaded or onLoadFailed. The
 * page counter and the books list are shared by all three steps. Most overridden methods first ask
 * SwordProxy, as switched by SwordSwitches.switches1, and return early when it handles the call.
 */
package cn.zenrevik.tingshu.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import contract.TingShuRankView;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.sevicelevel.ServiceLevelLogger;
import cn.zenrevik.base.util.DeviceUtil2;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.bean.TSChildTagListInfo;
import cn.zenrevik.bean.TSTagInfo;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.AlbumHeaderHelper;
import cn.zenrevik.kwmusiccar.ui.base.BaseChildFragment;
import cn.zenrevik.kwmusiccar.ui.base.BaseFragment;
import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;
import cn.zenrevik.kwmusiccar.ui.view.CommonScrollBar;
import cn.zenrevik.kwmusiccar.ui.view.KwGridLayoutManager;
import cn.zenrevik.kwmusiccar.ui.view.refresh.CommonRefreshLayout;
import cn.zenrevik.kwmusiccar.ui.view.refresh.RefreshListener;
import cn.zenrevik.kwmusiccar.util.ToastUtil;
import cn.zenrevik.base.util.NavigationUtil;
import cn.zenrevik.mvp.presenter.TingShuRankPresenter;
import cn.zenrevik.statistics.SourceType;
import cn.zenrevik.tingshu.adapter.TingshuRankAdapter;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import decoration.TopSpacingDecoration;

import v2.LibInitializer;

import java.util.ArrayList;
import java.util.List;

public class TingShuRankFragment extends BaseFragment<TingShuRankView, TingShuRankPresenter> implements TingShuRankView, AlbumHeaderHelper.StateListener {
    private TingshuRankAdapter adapter;
    private NavController navController;
    private TSTagInfo tagInfo;//榜单信息
    private TSChildTagListInfo childTagListInfo;//最小的榜单信息
    /**
     * Accumulates every page loaded since the last refresh. The adapter is given this same list
     * instance on each load.
     */
    private List<BookBean> books = new ArrayList<>();//专辑列表

    private CommonRefreshLayout refreshLayout;

    /**
     * Position read from the "select" argument. After the first successful load, the list scrolls
     * to selectPosition - 1 and the value is reset to 0, so the jump happens once; 0 means no
     * jump.
     */
    private int selectPosition;
    /**
     * Page numbers start at 1. Each load sends the page and the page size of 24 to the presenter.
     */
    private int page = 1;
    private int pageSize = 24;

    private RecyclerView recyclerView;
    private CommonScrollBar scrollBar;
    private AlbumHeaderHelper stateView;

    /**
     * The layout is chosen when the fragment is constructed: a vertical-layout device gets the
     * _ver variant.
     */
    public TingShuRankFragment() {
        LibInitializer.init("", "");
        if (DeviceUtil2.isVerticalLayout()) {
            setLayoutRes(R.layout.only_recycleview_ver);
        } else {
            setLayoutRes(R.layout.only_recycleview);
        }
    }

    @NonNull
    @Override
    public TingShuRankPresenter createPresenter() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[78] >> 0) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 625);
            if (proxyResult.isSupported) {
                return (TingShuRankPresenter) proxyResult.result;
            }
        }
        return new TingShuRankPresenter();
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentRestore(Bundle savedInstanceState) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[78] >> 2) & 1) > 0 && SwordProxy.proxyOneArg(savedInstanceState, this, 627).isSupported) {
            return;
        }
        super.onFragmentRestore(savedInstanceState);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onVisibleHintChanged(boolean hidden) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[83] >> 2) & 1) > 0 && SwordProxy.proxyOneArg(hidden, this, 667).isSupported) {
            return;
        }
        super.onVisibleHintChanged(hidden);
        // The adapter is null until onViewCreated runs, so a visibility change before then only
        // reaches the superclass.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[76] >> 7) & 1) > 0 && SwordProxy.proxyOneArg(savedInstanceState, this, 616).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // NavHostFragment.findNavController throws IllegalStateException if this fragment is not
        // inside a navigation host.
        navController = NavHostFragment.findNavController(this);
        Bundle arguments = getArguments();
        // Without arguments, tagInfo and childTagListInfo stay null and selectPosition stays 0.
        if (arguments != null) {
            tagInfo = (TSTagInfo) arguments.getSerializable("tsTagInfo");
            childTagListInfo = (TSChildTagListInfo) arguments.getSerializable("tSChildTagListInfo");
            selectPosition = arguments.getInt("select");
        }
    }

    @Override
    public void onDestroy() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[77] >> 7) & 1) > 0 && SwordProxy.proxyOneArg(null, this, 624).isSupported) {
            return;
        }
        super.onDestroy();
        if (refreshLayout != null) {
            // The refresh layout exists only after onViewCreated, hence the null check.
            refreshLayout.release();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[78] >> 4) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{view, savedInstanceState}, this, 629).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        stateView = new AlbumHeaderHelper(view, this);
        // The loading state shows until onBooksLoaded or onLoadFailed replaces it.
        stateView.showLoading();
        // The layout manager and the spacing decoration are set up only when the view's list
        // differs from the one already held. This keeps a second decoration from stacking extra
        // spacing onto the same RecyclerView.
        if (recyclerView != view.findViewById(R.id.recycle)) {
            recyclerView = view.findViewById(R.id.recycle);
            refreshLayout = view.findViewById(R.id.refreshLayout);
            scrollBar = view.findViewById(R.id.scrollBar);
            KwGridLayoutManager gridLayoutManager = new KwGridLayoutManager(getContext(), 1, 1, false);
            TopSpacingDecoration itemDecoration = new TopSpacingDecoration(4, (int) getResources().getDimension(R.dimen.x29), true);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(itemDecoration);
        }
        // A fresh adapter is created each time the view is created, so its data arrives again from
        // the load below.
        adapter = new TingshuRankAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter recyclerAdapter, int position) {
                byte[] switches = SwordSwitches.switches1;
                if (switches != null && ((switches[75] >> 4) & 1) > 0
                        && SwordProxy.proxyMoreArgs(new Object[]{recyclerAdapter, position}, this, 605).isSupported) {
                    return;
                }
                // The album name is made non-empty before it is used both as the page title and as
                // the last segment of the source path built from this page's path.
                BookBean bookBean = (BookBean) recyclerAdapter.getItem(position);
                String albumName = SourceType.makeNoEmptyStr(bookBean.mName);
                SourceType sourceType = SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(albumName);
                Bundle args = BaseChildFragment.createArguments(albumName, sourceType);
                // Stored under "bookBean" as a Parcelable, which is the key and form
                // TingShuAlbumDetailFragmentArgs.fromBundle requires on the receiving side.
                args.putParcelable("bookBean", bookBean);
                NavigationUtil.navigate(navController, R.id.action_tsRankFragment_to_tingShuAlbumDetailFragment, args, R.id.tsRankingFragment);
                // Logs OPEN_PAGE under the same source path that was handed to the detail page.
                ServiceLevelLogger.log(sourceType.generatePath(), "OPEN_PAGE");
            }
        });

        setupRefresh();
        // The view is attached before the first load, so the presenter's callback has a view to
        // reach.
        presenter.attachView(this);
        loadBooks(true);
    }

    @Override
    public void onRetry() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[83] >> 1) & 1) > 0 && SwordProxy.proxyOneArg(null, this, 666).isSupported) {
            return;
        }
        // Retrying always restarts from page 1 and discards the loaded books.
        stateView.showLoading();
        loadBooks(true);
    }

    /**
     * 设置刷新和加载更多的监听
     */
    private void setupRefresh() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[80] >> 1) & 1) > 0 && SwordProxy.proxyOneArg(null, this, 642).isSupported) {
            return;
        }
        // The layout is set up and given its scroll bar before the listener is registered.
        // Pull-down then maps to a refresh, and reaching the bottom maps to loading the next page.
        refreshLayout.setup();
        refreshLayout.setScrollBar(scrollBar);
        refreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                byte[] switches = SwordSwitches.switches1;
                if (switches != null && ((switches[92] >> 3) & 1) > 0
                        && SwordProxy.proxyOneArg(null, this, 740).isSupported) {
                    return;
                }
                loadBooks(true);
            }

            @Override
            public void onLoadMore() {
                byte[] switches = SwordSwitches.switches1;
                if (switches != null && ((switches[93] >> 0) & 1) > 0
                        && SwordProxy.proxyOneArg(null, this, 745).isSupported) {
                    return;
                }
                loadBooks(false);
            }
        });
    }

    private void loadBooks(boolean isRefresh) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[80] >> 4) & 1) > 0 && SwordProxy.proxyOneArg(isRefresh, this, 645).isSupported) {
            return;
        }
        // A refresh resets to page 1 and empties the list, while loading more advances the page.
        // For example, after pages 1 and 2 load, page is 2 and the next load asks for page 3.
        // tagInfo must be set, because its id is read on every call.
        if (isRefresh) {
            page = 1;
            books.clear();
        } else {
            page++;
        }
        presenter.loadRankBooks(childTagListInfo, tagInfo.getId(), page, pageSize);
    }

    @Override
    public void onBooksLoaded(KwList<BookBean> bookBeanList) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[81] >> 3) & 1) > 0 && SwordProxy.proxyOneArg(bookBeanList, this, 652).isSupported) {
            return;
        }
        Log.e("", "onFragmentResume hideStateView");
        stateView.showContent();
        // Both finish calls run because this callback does not say whether a refresh or a
        // load-more triggered it.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        List<BookBean> list = bookBeanList.getList();
        books.addAll(list);
        // More pages are offered while the loaded count is below the reported total. With a total
        // of 50, two pages give 48 < 50, so more is offered; after a third page brings the count
        // to 50, loading stops.
        if (books.size() < bookBeanList.getTotal()) {
            refreshLayout.setHasMore(true);
        } else {
            refreshLayout.setHasMore(false);
        }
        adapter.setData(books);
        if (selectPosition > 0) {
            recyclerView.scrollToPosition(selectPosition - 1);
            selectPosition = 0;
        }
    }

    @Override
    public void onLoadFailed(int errorType) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[82] >> 1) & 1) > 0 && SwordProxy.proxyOneArg(errorType, this, 658).isSupported) {
            return;
        }
        // Pages start at 1, so the first page failing shows the state view
        if (page == 1) {
            refreshLayout.finishRefresh(false);
            // The error type picks the state view: 2 shows the network-error view, 3 shows the
            // empty view, and any other value shows the general error view.
            if (errorType == 2) {
                stateView.showNetError();
            } else if (errorType == 3) {
                stateView.showEmpty();
            } else {
                stateView.showError();
            }
        } else {
            // Undoes the increment from loadBooks, so the next load-more asks for the same page
            // again. If page 3 fails, page returns to 2 and the retry requests 3 once more.
            page--;
            refreshLayout.finishLoadMore(false);
            ToastUtil.show("网络异常");
        }
    }

    @Override
    public void onFragmentPause() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[83] >> 3) & 1) > 0 && SwordProxy.proxyOneArg(null, this, 668).isSupported) {
            return;
        }
        Logger.d("", getClass().getSimpleName() + "@" + getFragmentId() + " onFragmentPause");
        // On pause, focus moves to the fragment's root view when that view exists.
        if (getView() != null) {
            getView().requestFocus();
        }
    }
}
