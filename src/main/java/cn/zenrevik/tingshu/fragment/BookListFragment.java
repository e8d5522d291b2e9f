/*
 * Shows a single-column, paged list of books loaded for the BookBean received under the "bookBean"
 * argument, with a SearchResultPresenter doing the loading and playback. onCreate reads that book,
 * onViewCreated builds the views and subscribes to book play-change events, and onViewReady
 * attaches the presenter and requests page 0. Pull-to-refresh restarts at page 0 and load-more
 * moves to the next page. Results arrive through showBookList, which replaces or appends to
 * bookList, and failures arrive through onLoadError, which shows a state view on the first page or
 * steps the page back. Tapping an item opens the album detail screen, and tapping play starts
 * playback only for a logged-in user.
 */
package cn.zenrevik.tingshu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import contract.SearchResultView;

import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.AlbumHeaderHelper;
import cn.zenrevik.kwmusiccar.ui.base.BaseChildFragment;
import cn.zenrevik.kwmusiccar.ui.base.BaseFragment;
import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;
import cn.zenrevik.kwmusiccar.ui.dialog.ConfirmDialogUtil;
import cn.zenrevik.kwmusiccar.ui.view.CommonScrollBar;
import cn.zenrevik.kwmusiccar.ui.view.KwGridLayoutManager;
import cn.zenrevik.kwmusiccar.ui.view.refresh.CommonRefreshLayout;
import cn.zenrevik.kwmusiccar.ui.view.refresh.RefreshListener;
import cn.zenrevik.kwmusiccar.util.ToastUtil;
import cn.zenrevik.base.util.NavigationUtil;
import cn.zenrevik.mod.skin.SkinManager;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.mvp.presenter.SearchResultPresenter;
import cn.zenrevik.tingshu.adapter.BookAdapter;
import cn.zenrevik.statistics.SourceType;
import decoration.TopSpacingDecoration;
import event.EventKeys;
import event.EventCenter;
import listener.BookPlayListener;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of books loaded for the book passed in the arguments.
 */
public class BookListFragment extends BaseFragment<SearchResultView, SearchResultPresenter> implements SearchResultView, AlbumHeaderHelper.StateListener {

    private RecyclerView recyclerView;
    private BookAdapter bookAdapter;
    private AlbumHeaderHelper playStateView;
    private TextView playStateText;
    private CommonRefreshLayout refreshLayout;
    private CommonScrollBar scrollBar;
    private NavController navController;
    private List<ChapterBean> chapters = new ArrayList<>();
    private List<BookBean> bookList;
    private BookBean book;
    /**
     * Zero-based page index of the last request; loadData moves it and onLoadError steps it back
     * after a failed load-more.
     */
    private int page = 0;
    /**
     * Number of books asked for per page; it is passed unchanged to every loadBooks call.
     */
    private int pageSize = 30;

    public BookListFragment() {
        // The view uses the search-result layout, so initView hides the play-all row and reuses
        // its state text for this list.
        setContentLayoutRes(R.layout.fragment_search_music_result);
    }

    private void initRefreshLayout() {
        // When the switch array exists, the tested bit is set and the proxy reports support, the
        // method returns before its own body runs. Most methods in this class open with such a
        // guard, each on its own bit and id.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[90] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 725).isSupported) {
            return;
        }
        refreshLayout.setup();
        refreshLayout.setScrollBar(scrollBar);
        refreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[74] >> 4 & 1) > 0
                        && SwordProxy.proxyOneArg(null, this, 597).isSupported) {
                    return;
                }
                // A pull-down discards the current paging state and reloads from the first page.
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[75] >> 0 & 1) > 0
                        && SwordProxy.proxyOneArg(null, this, 601).isSupported) {
                    return;
                }
                // A pull-up asks for the page after the current one, and the results are appended
                // in showBookList.
                loadData(false);
            }
        });
    }

    private void initView(View view) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[89] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(view, this, 715).isSupported) {
            return;
        }
        navController = Navigation.findNavController(view);
        view.findViewById(R.id.ll_play).setVisibility(View.GONE);
        playStateText = view.findViewById(R.id.text_play_state);
        // The helper switches between the loading, content, empty and error views and calls back
        // onRetry on this fragment; loading is shown until the first result or error arrives.
        playStateView = new AlbumHeaderHelper(view, this);
        playStateView.showLoading();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        scrollBar = view.findViewById(R.id.scrollBar);
        recyclerView = view.findViewById(R.id.recycle_view);
        // A grid with a span count of 1 lays the books out as a single vertical column.
        KwGridLayoutManager manager = new KwGridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
        TopSpacingDecoration spacingDecoration = new TopSpacingDecoration(1, (int) getResources().getDimension(R.dimen.x1));
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(spacingDecoration);
        bookAdapter = new BookAdapter(this);
        recyclerView.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, int itemPosition) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[86] >> 7 & 1) > 0
                        && SwordProxy.proxyMoreArgs(new Object[]{adapter, itemPosition}, this, 696).isSupported) {
                    return;
                }
                BookBean item = (BookBean) adapter.getItem(itemPosition);
                String albumDetail = getResources().getString(R.string.album_detail);
                // The arguments carry the detail title and a source path made by appending that
                // title to this page's path, so the detail screen is attributed to this list.
                Bundle bundle = BaseChildFragment.createArguments(albumDetail, SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(albumDetail));
                bundle.putParcelable("bookBean", item);
                // The single-top launch and the inclusive pop-up-to detail destination drop any
                // detail screen already on the back stack, so repeated taps leave only one.
                NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.tingShuAlbumDetailFragment, true).build();
                NavigationUtil.navigate(navController, R.id.action_tingShuAlbumDetailFragment_to_me, bundle, options);
            }
        });
        bookAdapter.setOnPlayClickListener(new BookAdapter.OnPlayClickListener() {
            @Override
            public void onPlayClick(int position) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[92] >> 5 & 1) > 0
                        && SwordProxy.proxyOneArg(position, this, 742).isSupported) {
                    return;
                }
                // Playback needs a logged-in user; otherwise the login dialog is shown and nothing
                // is played.
                if (UserInfoManager.isLogin()) {
                    presenter.playBook(bookAdapter.getItem(position));
                } else {
                    ConfirmDialogUtil.showLoginDialog(getActivity());
                }
            }
        });
        initRefreshLayout();
        ((ImageView) view.findViewById(R.id.img_play_all)).setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.playall));
        // The skin is applied once here after the adapter exists, so the first rows bind with the
        // current colours.
        applySkin(SkinManager.getInstance().isDeepSkin());
    }

    private void loadData(boolean isRefresh) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[91] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(isRefresh, this, 729).isSupported) {
            return;
        }
        // A refresh resets page to 0; a load-more increments it, for example from 2 to 3, and the
        // request becomes loadBooks(book, 3, 30).
        if (isRefresh) {
            page = 0;
            chapters.clear();
        } else {
            page++;
        }
        presenter.loadBooks(book, page, pageSize);
    }

    @Override
    public void showBookList(List<BookBean> bookList) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[92] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(bookList, this, 738).isSupported) {
            return;
        }
        // Any answer, even an empty one, replaces the loading view with the content view.
        playStateView.showContent();
        // For page 0, or when no list is held yet, the incoming list replaces the old one. For a
        // later page, the new books are appended to the held list, so the adapter receives all
        // loaded pages. The list object stored from page 0 is the one later pages are added to.
        if (page > 0 && this.bookList != null) {
            this.bookList.addAll(bookList);
            bookList = this.bookList;
        }
        this.bookList = bookList;
        bookAdapter.setData(bookList);
        // The refresh and load-more indicators are stopped and refresh is enabled again only when
        // the resulting list has at least one book.
        if (bookList.size() > 0) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            refreshLayout.setRefreshEnabled(true);
        }
    }

    @Override
    public void onLoadError(int type) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[91] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(type, this, 733).isSupported) {
            return;
        }
        // A failure on the first page disables pull-to-refresh and shows a full state view instead
        // of the list: type 2 shows the network-error view, type 3 the empty view, and any other
        // type the general error view.
        if (page == 0) {
            refreshLayout.setRefreshEnabled(false);
            if (type == 2) {
                playStateView.showNetError();
            } else if (type == 3) {
                playStateView.showEmpty();
            } else {
                playStateView.showError();
            }
        } else {
            // A failed load-more undoes the increment from loadData, so the next pull-up asks for
            // the same page again; for example, a failure on page 3 leaves page at 2.
            page--;
            refreshLayout.finishLoadMore(false);
            ToastUtil.show("网络异常");
        }
    }

    @Override
    public void onRetry() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[91] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 735).isSupported) {
            return;
        }
        // Retrying from the error view shows loading again and restarts at page 0, which also
        // clears paging state.
        playStateView.showLoading();
        loadData(true);
    }

    @Override
    public void applySkin(boolean isDarkMode) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[89] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(isDarkMode, this, 713).isSupported) {
            return;
        }
        super.applySkin(isDarkMode);
        if (isDarkMode) {
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text), playStateText);
        } else {
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text), playStateText);
        }
        // bookAdapter is only set once initView runs, so the guard covers a skin change before
        // that. Rebinding all rows lets them take the new skin colours.
        if (bookAdapter != null) {
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewReady(Bundle savedState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[91] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(savedState, this, 730).isSupported) {
            return;
        }
        super.onViewReady(savedState);
        // The fragment is attached as the presenter's view before the first request is sent.
        presenter.attachView(this);
        loadData(true);
    }

    @Override
    public void onDetachView() {

    }

    @Override
    public SearchResultPresenter createPresenter() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[84] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 679);
            if (result.isSupported) {
                return (SearchResultPresenter) result.result;
            }
        }
        return new SearchResultPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[83] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(savedInstanceState, this, 669).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // book stays null when the arguments or the "bookBean" key are missing, and that null is
        // then passed to loadBooks.
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey("bookBean")) {
                book = args.getParcelable("bookBean");
            }
        }
    }

    @Override
    public void onDestroy() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[88] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 711).isSupported) {
            return;
        }
        super.onDestroy();
        // refreshLayout is null when the view was never built, so release is skipped in that case.
        if (refreshLayout != null) {
            refreshLayout.release();
        }
        // This undoes the attach in onViewCreated, so the listener stops receiving play-change
        // events after the fragment is destroyed.
        EventCenter.getInstance().detach(EventKeys.BOOK_PLAY_CHANGED, bookPlayListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[81] >> 1 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{view, savedInstanceState}, this, 650).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The listener is attached after initView, so bookAdapter exists before any play-change
        // event reaches it.
        EventCenter.getInstance().attach(EventKeys.BOOK_PLAY_CHANGED, bookPlayListener);
    }

    /**
     * The listener marks the playing state on the row whose book id matches the changed book.
     * Nothing changes when no list is loaded yet or when no loaded book matches.
     */
    BookPlayListener bookPlayListener = new BookPlayListener() {
        @Override
        public void onBookPlayChanged(BookBean obj, boolean isPlay) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[93] >> 7 & 1) > 0
                    && SwordProxy.proxyMoreArgs(new Object[]{obj, isPlay}, this, 752).isSupported) {
                return;
            }
            if (bookList != null) {
                int index = -1;
                // A linear search stops at the first book with the same mBookId. Its index is also
                // the adapter position, because the adapter was given this same list.
                for (int i = 0; i < bookList.size(); i++) {
                    if (bookList.get(i).mBookId == obj.mBookId) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    if (isPlay) {
                        bookAdapter.setPlaying(index, true);
                    } else {
                        bookAdapter.setPlaying(index, false);
                    }
                }
            }
        }

        @Override
        public void onBookPlayStopped() {

        }
    };
}
