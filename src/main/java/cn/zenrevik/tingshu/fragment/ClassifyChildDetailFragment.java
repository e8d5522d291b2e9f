/*
 * Shows a paged grid of books for the sub-category passed in the fragment arguments, and opens a
 * book's detail page when one is tapped. onViewCreated reads the SubClassifyBean, builds the state
 * view, grid, adapter and refresh layout, then attaches the presenter. Pull-to-refresh and
 * load-more both go through loadBooks, which asks the presenter for pageSize books at the base
 * class offset. Results come back through onBooksLoaded, which appends to the shared books list,
 * or onLoadFinished, which reports failure; both end the refresh layout's pending refresh or
 * load-more.
 */
package cn.zenrevik.tingshu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import mvpview.ClassifyChildDetailView;

import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.sevicelevel.ServiceLevelLogger;
import cn.zenrevik.base.util.DeviceUtil2;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.SubClassifyBean;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.AlbumHeaderHelper;
import cn.zenrevik.kwmusiccar.ui.base.BaseChildFragment;
import cn.zenrevik.kwmusiccar.ui.base.BaseListFragment;
import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;
import cn.zenrevik.kwmusiccar.ui.view.CommonScrollBar;
import cn.zenrevik.kwmusiccar.ui.view.KwGridLayoutManager;
import cn.zenrevik.kwmusiccar.ui.view.refresh.CommonRefreshLayout;
import cn.zenrevik.kwmusiccar.ui.view.refresh.RefreshListener;
import cn.zenrevik.base.util.NavigationUtil;
import cn.zenrevik.kwmusiccar.util.ToastUtil;
import cn.zenrevik.mvp.presenter.ClassifyChildPresenter;
import cn.zenrevik.statistics.SourceType;
import cn.zenrevik.tingshu.adapter.TingshuArtistAdapter;

import decoration.TopSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class ClassifyChildDetailFragment extends BaseListFragment<ClassifyChildDetailView, ClassifyChildPresenter, BookBean> implements ClassifyChildDetailView, AlbumHeaderHelper.StateListener {

    private static final String TAG = "TingShuClassifyListChildDetailFragment";
    private AlbumHeaderHelper stateView;

    private RecyclerView recyclerView;
    private TingshuArtistAdapter adapter;
    /**
     * Every page loaded since the last first load, in order; cleared by loadBooks(true), appended
     * by onBooksLoaded and handed whole to the adapter.
     */
    private List<BookBean> books = new ArrayList<>();
    /**
     * Requested page size; a page shorter than this means no further pages exist.
     */
    private int pageSize = 24; // 每页显示条数
    private CommonScrollBar scrollBar;
    private CommonRefreshLayout refreshLayout;
    private NavController navController;

    public ClassifyChildDetailFragment() {
        setLayoutRes(R.layout.only_recycleview);
    }

    public static final String SUB_CLASSIFY_BEAN_KEY = "subClassifyBean";

    private SubClassifyBean subClassifyBean;

    /**
     * Refresh reloads from the start and load-more fetches the next page; must run after
     * refreshLayout and scrollBar are looked up in onViewCreated.
     */
    private void initRefresh() {
        refreshLayout.setup();
        refreshLayout.setScrollBar(scrollBar);
        refreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadBooks(true);
            }

            @Override
            public void onLoadMore() {
                loadBooks(false);
            }
        });
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        Logger.info(TAG, getClass().getSimpleName() + "@" + getFragmentId() + " onFragmentPause");
        //清焦点
        if (getView() != null) {
            // Moving focus to the root view takes it off any child that held it.
            getView().requestFocus();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onLoadFinished(int code) {
        // An offset of 0 means the first page failed, so a full-page state replaces the list: code
        // 2 gives the network error view, 3 the empty view, anything else the generic error.
        if (this.getOffset() == 0) {
            refreshLayout.finishRefresh(false);
            if (code == 2) {
                stateView.showNetError();
            } else if (code == 3) {
                stateView.showEmpty();
            } else {
                stateView.showError();
            }
        } else {
            // A later page failed: the items already shown stay and only a toast is raised.
            refreshLayout.finishLoadMore(false);
            ToastUtil.show("网络异常");
        }
    }

    @Override
    public void onRetry() {
        stateView.showLoading();
        loadBooks(true);
    }

    @Override
    public void onVisibleHintChanged(boolean isVisible) {
        super.onVisibleHintChanged(isVisible);

        if (adapter != null) {
            // Rebinds every visible item when the fragment's visibility changes.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPrepareArguments(Bundle args) {
        super.onPrepareArguments(args);
    }

    public void onViewReady() {

    }

    @Override
    public void onBooksLoaded(KwList<BookBean> books) {
        super.onSuccess(books);

        if (books != null && books.size() > 0) {
            stateView.showContent();
            refreshLayout.finishLoadMore(true);
            refreshLayout.finishRefresh(true);

            List<BookBean> list = books.getList();
            this.books.addAll(list);
            // With pageSize 24, a page of 20 turns off load-more; a full page of 24 keeps it on
            // even if it was the last, and the next, empty, page then turns it off in the else
            // branch.
            if (books.size() < pageSize) {
                refreshLayout.setHasMore(false);
            } else {
                refreshLayout.setHasMore(true);
            }

            adapter.setData(this.books);

        } else {
            refreshLayout.finishLoadMore(true);
            refreshLayout.finishRefresh(true);
            refreshLayout.setHasMore(false);
            // An empty page after earlier pages keeps the loaded content; the empty view appears
            // only when nothing was loaded at all.
            if (this.books.isEmpty()) {
                stateView.showEmpty();
            }
        }

    }

    @Override
    public void loadBooks(boolean isFirst) {
        super.loadBooks(isFirst);
        // The offset is read after the base call has run, and books is cleared only on a first
        // load so later pages append to it.
        int offset = this.getOffset();
        if (isFirst) {
            books.clear();
        }
        presenter.requestBooks(this.subClassifyBean, offset, this.pageSize);
    }

    @Override
    public ClassifyChildPresenter createPresenter() {
        return new ClassifyChildPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the item click handler, which navigates with it.
        navController = NavHostFragment.findNavController(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // refreshLayout is null if no view was ever created.
        if (refreshLayout != null) {
            refreshLayout.release();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Without arguments subClassifyBean stays null and is passed as such to the presenter.
            this.subClassifyBean = (SubClassifyBean) getArguments().getSerializable(SUB_CLASSIFY_BEAN_KEY);
        }
        stateView = new AlbumHeaderHelper(view, this);

        stateView.showLoading();

        // Views, the layout manager and the decoration are set up only while recyclerView is
        // unset or belongs to an earlier view, so the decoration is not added twice on this RecyclerView.
        if (recyclerView != view.findViewById(R.id.recycle)) {
            recyclerView = view.findViewById(R.id.recycle);
            refreshLayout = view.findViewById(R.id.refreshLayout);
            scrollBar = view.findViewById(R.id.scrollBar);

            // 创建 GridLayoutManager，使用3或4列
            int span = DeviceUtil2.isVerticalLayout() ? 3 : 4;
            KwGridLayoutManager layoutManager = new KwGridLayoutManager(getContext(), span, RecyclerView.VERTICAL, false);

            // 创建 TopSpacingDecoration
            int spanToUse = DeviceUtil2.isVerticalLayout() ? 3 : 4;
            TopSpacingDecoration decoration = new TopSpacingDecoration(spanToUse,
                    (int) getResources().getDimension(R.dimen.x29), true);


            recyclerView.setLayoutManager(layoutManager);

            recyclerView.addItemDecoration(decoration);


        }

        // A new adapter is made on every view creation, so it is always bound to the current
        // RecyclerView.
        adapter = new TingshuArtistAdapter(this);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter clickedAdapter, int pos) {
                BookBean bookBean = (BookBean) clickedAdapter.getItem(pos);
                String eleName = SourceType.makeNoEmptyStr(bookBean.mName);

                // The same source path goes into the detail page's arguments and into the
                // open-page log.
                SourceType sourceType = SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(eleName);
                Bundle bu = BaseChildFragment.createArguments(eleName, sourceType);
                // The detail page receives the tapped book under the "bookBean" key.
                bu.putParcelable("bookBean", bookBean);
                NavigationUtil.navigate(navController, R.id.action_tingShuClassifyFragment_to_tingShuAlbumDetailFragment, bu, R.id.tingShuClassifyFragment);

                ServiceLevelLogger.log(sourceType.generatePath(), "OPEN_PAGE");
            }
        });

        initRefresh();

        // The presenter is attached last, once the views it reports to exist.
        presenter.attachView(this);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger.info(TAG, hashCode() + " onViewStateRestored" + subClassifyBean.className + subClassifyBean.id);
    }

}
