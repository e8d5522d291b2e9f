/*
 * Shows one book's chapters, either the online list or the downloaded one, loading them a page at
 * a time and letting the user play, download or delete chapters. onCreate reads the book and the
 * isDownload flag from the arguments. onViewCreated builds the views and attaches the play and
 * download observers and the player presenter, and onViewReady attaches the chapter presenter and
 * loads page 0. Each result is added to the shared chapters list, which both the adapter and every
 * play call index into. Each method first checks a bit in SwordSwitches.switches1 and returns
 * early when SwordProxy reports the call as supported.
 */
package cn.zenrevik.tingshu.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import contract.ChapterListView;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.util.NavigationUtil;
import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.bean.online.BookChargeInfo;
import cn.zenrevik.bean.online.ChapterListInfo;
import cn.zenrevik.changtingkit.mgr.download.DownloadState;
import cn.zenrevik.changtingkit.service.PlayDelegate;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.AlbumHeaderHelper;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.kwmusiccar.ui.base.BaseFragment;
import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;
import cn.zenrevik.kwmusiccar.ui.view.CommonScrollBar;
import cn.zenrevik.kwmusiccar.ui.view.KwGridLayoutManager;
import cn.zenrevik.kwmusiccar.ui.view.refresh.CommonRefreshLayout;
import cn.zenrevik.kwmusiccar.ui.view.refresh.RefreshListener;
import cn.zenrevik.kwmusiccar.util.AudioFocusManager;
import cn.zenrevik.kwmusiccar.util.FragmentNavigator;
import cn.zenrevik.kwmusiccar.util.ToastUtil;
import cn.zenrevik.mod.skin.SkinManager;
import cn.zenrevik.mvp.presenter.ChapterListPresenter;
import cn.zenrevik.tingshu.adapter.ChapterListAdapter;
import cn.zenrevik.tingshu.mvp.model.ChapterListModel;
import cn.zenrevik.tingshu.mvp.presenter.PlayerPresenter;
import cn.zenrevik.tingshu.mvp.presenter.PlayerView;
import r0.BookChargeParams;
import p0.BookChargeCallback;
import p0.BookChargeRequest;
import p0.BookChargeRequester;
import decoration.TopSpacingDecoration;
import downloadmgr.DownloadManager;
import downloadobserver.ChangTingDownloadObserver;
import downloadtask.DownloadItem;
import event.EventCenter;
import event.EventKeys;
import i0.PlayControlObserver;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both ChapterListPresenter and PlayerPresenter, and as AlbumHeaderHelper's
 * state listener, which calls back into onRetry.
 */
public class BookChapterFragment extends BaseFragment<ChapterListView, ChapterListPresenter> implements ChapterListView, AlbumHeaderHelper.StateListener, PlayerView {
    private RecyclerView recyclerView;
    private ChapterListAdapter adapter;
    private CommonRefreshLayout refreshLayout;
    private CommonScrollBar scrollBar;
    private LinearLayout playLayout;
    private TextView playStateText;
    private BookBean book;
    /**
     * Holds every chapter loaded so far, across pages, and is cleared only on a reset. The same
     * instance goes to adapter.setChapters and to AudioFocusManager.play, so an adapter position
     * is also an index into this list.
     */
    private List<ChapterBean> chapters = new ArrayList<>();
    /**
     * Comes from the "isDownload" argument and defaults to false. It chooses the data source
     * passed to fetchChapters, whether results skip processChapters, and the adapter's delete
     * mode.
     */
    private boolean isDownload;
    /**
     * Zero-based page index. It is raised before a load-more fetch and lowered again when that
     * fetch fails, so a failed page 1 drops back to 0 and the next load-more asks for page 1
     * again.
     */
    private int page = 0;
    /**
     * Rows per page, so page 0 covers rows 0 to 29 and page 1 covers rows 30 to 59.
     */
    private int pageSize = 30;
    private AlbumHeaderHelper stateHelper;
    /**
     * Created along with the fragment, attached with a ChapterListModel in onViewCreated and
     * released in onDestroy.
     */
    private final PlayerPresenter playerPresenter = new PlayerPresenter();

    public BookChapterFragment() {
        setLayoutRes(R.layout.fragment_search_music_result);
    }

    /**
     * Builds every view the result callbacks use (adapter, refreshLayout, stateHelper,
     * playStateText). It runs from onViewCreated before any observer is attached.
     */
    private void initViews(View view) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[112] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(view, this, 902).isSupported) {
            return;
        }
        playStateText = view.findViewById(R.id.text_play_state);
        stateHelper = new AlbumHeaderHelper(view, this);
        // The loading state stays up until onChaptersLoaded switches to content or showLoadError
        // picks an error state.
        stateHelper.showLoading();

        playLayout = view.findViewById(R.id.ll_play);
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[110] >> 7 & 1) > 0
                        && SwordProxy.proxyOneArg(view, this, 888).isSupported) {
                    return;
                }
                // Play-all always starts at index 0, and a click does nothing while no chapter has
                // loaded yet.
                if (chapters.size() > 0) {
                    AudioFocusManager.getInstance().play(book, chapters, 0);
                }
            }
        });

        refreshLayout = view.findViewById(R.id.refreshLayout);
        scrollBar = view.findViewById(R.id.scrollBar);
        recyclerView = view.findViewById(R.id.recycle_view);
        // A grid with one column, which lays the chapters out as a single vertical list.
        RecyclerView.LayoutManager layoutManager = new KwGridLayoutManager(getContext(), 1, 1, false);
        RecyclerView.ItemDecoration decoration = new TopSpacingDecoration(1, (int) getResources().getDimension(R.dimen.x1));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        adapter = new ChapterListAdapter(this);
        // Delete mode follows isDownload, so the delete listener below is only reachable in the
        // downloaded list.
        adapter.setDeleteMode(isDownload);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter baseAdapter, int position) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[97] >> 5 & 1) > 0
                        && SwordProxy.proxyMoreArgs(new Object[]{baseAdapter, position}, this, 782).isSupported) {
                    return;
                }
                // The clicked position indexes into chapters, the same list the adapter shows. The
                // player presenter is asked to load the book only after play has been requested.
                AudioFocusManager.getInstance().play(book, chapters, position);
                playerPresenter.loadBook();
            }
        });
        adapter.setOnDownloadListener(new ChapterListAdapter.OnDownloadListener() {
            @Override
            public void onDownload(int position) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[107] >> 1 & 1) > 0
                        && SwordProxy.proxyOneArg(position, this, 858).isSupported) {
                    return;
                }
                // Without a network the download stops here with a toast, and nothing is looked up
                // or queued.
                if (!NetworkStateUtil.isAvailable()) {
                    ToastUtil.show(getString(R.string.network_error));
                    return;
                }

                ChapterBean bean = adapter.getItem(position);
                // 先判断是否已经添加到下载列表
                DownloadItem item = DownloadManager.getInstance().findItem(bean.mRid);
                if (item == null) {
                    // 如果没有进行下载
                    downloadChapter(book, bean);
                    // Only status 0 gets the "added" toast. Any other status shows nothing here,
                    // and the row refresh comes from downloadObserver.
                    int status = DownloadManager.getInstance().addToDownload(book, bean, true);
                    if (status == 0) {
                        ToastUtil.show("已添加到下载列表");
                    }
                } else if (item.state == DownloadState.Failed) {
                    // <-- 下载失败-->
                    DownloadManager.getInstance().retry(item, true);
                } else {
                    // Every existing item whose state is not Failed ends here.
                    ToastUtil.show("该章节已经下载");
                }
            }
        });

        adapter.setOnDeleteListener(new ChapterListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[94] >> 1 & 1) > 0
                        && SwordProxy.proxyOneArg(position, this, 754).isSupported) {
                    return;
                }
                // The item is found by the chapter's mRid, and the boolean from removeItem alone
                // picks the toast and decides whether to reload.
                DownloadItem item = DownloadManager.getInstance().findItem(adapter.getItem(position).mRid);
                // 删除下载项 后重写获取下载列表，刷新recyclerView
                if (DownloadManager.getInstance().removeItem(item)) {
                    ToastUtil.show("已删除");
                    loadChapters(true);
                } else {
                    ToastUtil.show("删除失败");
                }
            }
        });

        initRefresh();

        ImageView playAll = view.findViewById(R.id.img_play_all);
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.playall);
        playAll.setImageDrawable(drawable);

        // Runs last so that playStateText is already bound when its colour is set.
        applySkin(SkinManager.getInstance().isDeepSkin());
    }

    /**
     * Needs refreshLayout and scrollBar to be looked up first, which initViews does before calling
     * this.
     */
    private void initRefresh() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[113] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 906).isSupported) {
            return;
        }
        refreshLayout.setup();
        refreshLayout.setScrollBar(scrollBar);
        refreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[106] >> 1 & 1) > 0
                        && SwordProxy.proxyOneArg(null, this, 850).isSupported) {
                    return;
                }
                // A pull to refresh starts over from page 0 with an empty list.
                loadChapters(true);
            }

            @Override
            public void onLoadMore() {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[106] >> 4 & 1) > 0
                        && SwordProxy.proxyOneArg(null, this, 853).isSupported) {
                    return;
                }
                // Load-more fetches the next page and keeps the chapters already loaded.
                loadChapters(false);
            }
        });
    }

    /**
     * Either resets to page 0 and empties the list, or moves on to the next page, then asks the
     * presenter for that page. The reply arrives through onChapterListResult or showLoadError.
     */
    private void loadChapters(boolean reset) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[113] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(reset, this, 909).isSupported) {
            return;
        }
        if (reset) {
            page = 0;
            chapters.clear();
        } else {
            page++;
        }

        // isDownload is passed on so the presenter reads either the downloaded items or the online
        // list.
        presenter.fetchChapters(book, page, pageSize, isDownload);
    }

    /**
     * Appends one page of results and decides whether more can be loaded. For example, with a
     * total of 75, pages 0 and 1 bring 30 each and keep load-more on (60 < 75). Page 2 brings 15,
     * and 75 is not above 75, so load-more turns off.
     */
    private void onChaptersLoaded(ChapterListInfo info, List<ChapterBean> beans) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[115] >> 3 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{info, beans}, this, 924).isSupported) {
            return;
        }
        // A result that arrives before initViews has created the adapter is dropped without
        // touching any view.
        if(adapter == null)
            return;

        stateHelper.showContent();
        // Both are finished because this method does not know whether a refresh or a load-more
        // started the fetch.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        chapters.addAll(beans);
        if (info.getTotal() > chapters.size()) {
            refreshLayout.setLoadMoreEnabled(true);
        } else {
            refreshLayout.setLoadMoreEnabled(false);
        }

        // The adapter gets the whole accumulated list each time, not just the new page.
        adapter.setChapters(chapters);
        // An empty result first shows content and then switches to the empty state, so the empty
        // state wins.
        if (chapters.isEmpty()) {
            stateHelper.showEmpty();
        }
    }

    @Override
    public void applySkin(boolean isDark) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[111] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(isDark, this, 894).isSupported) {
            return;
        }
        super.applySkin(isDark);
        if (isDark) {
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text), playStateText);
        } else {
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text), playStateText);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[114] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(savedInstanceState, this, 913).isSupported) {
            return;
        }
        super.onViewReady(savedInstanceState);
        presenter.attachView(this);
        loadChapters(true);
    }

    @Override
    public void onChapterListResult(ChapterListInfo info) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[114] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(info, this, 919).isSupported) {
            return;
        }
        // 下载列表直接展示，在线列表交给presenter处理
        if (isDownload) {
            onChaptersLoaded(info, info.getChapterBeans());
        } else {
            presenter.processChapters(book, info);
        }
    }

    @Override
    public ChapterListPresenter createPresenter() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[110] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 886);
            if (result.isSupported) {
                return (ChapterListPresenter) result.result;
            }
        }
        return new ChapterListPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[109] >> 7 & 1) > 0 && SwordProxy.proxyOneArg(savedInstanceState, this, 880).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments.containsKey("bookBean")) {
                book = arguments.getParcelable("bookBean");
            }
            if (arguments.containsKey("bookChargeInfo")) {
                BookChargeInfo info = (BookChargeInfo) arguments.getSerializable("bookChargeInfo");
            }
            if (arguments.containsKey("isDownload")) {
                isDownload = arguments.getBoolean("isDownload");
            }
        }
    }

    @Override
    public void onDestroy() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[111] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 891).isSupported) {
            return;
        }
        super.onDestroy();
        EventCenter.getInstance().detach(EventKeys.PLAY_STATE, playObserver);
        EventCenter.getInstance().detach(EventKeys.DOWNLOAD_STATE, downloadObserver);
        playerPresenter.release();
        if (refreshLayout != null) {
            refreshLayout.release();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[109] >> 3 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{view, savedInstanceState}, this, 876).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        EventCenter.getInstance().attach(EventKeys.PLAY_STATE, playObserver);
        EventCenter.getInstance().attach(EventKeys.DOWNLOAD_STATE, downloadObserver);
        playerPresenter.attach(new ChapterListModel(), this);
    }

    @Override
    public void showChapters(ChapterListInfo info, List<ChapterBean> beans) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[115] >> 2 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{info, beans}, this, 923).isSupported) {
            return;
        }
        onChaptersLoaded(info, beans);
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void showLoadError(int reason) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[114] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(reason, this, 916).isSupported) {
            return;
        }
        if (page == 0) {
            refreshLayout.finishRefresh(false);
            if (reason == 2) {
                stateHelper.showNetError();
            } else if (reason == 3) {
                stateHelper.showEmpty();
            } else {
                stateHelper.showError();
            }
        } else {
            refreshLayout.finishLoadMore(false);
            page--;
            ToastUtil.show("网络异常");
        }
    }

    @Override
    public void playChapter(int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[117] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(position, this, 942).isSupported) {
            return;
        }
        if (book != null && chapters != null && position >= 0 && chapters.size() > position) {
            AudioFocusManager.getInstance().play(book, chapters, position);
        }
    }

    private void downloadChapter(BookBean book, ChapterBean chapter) {
    }

    @Override
    public void onRetry() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[116] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 934).isSupported) {
            return;
        }
        stateHelper.showLoading();
        loadChapters(true);
    }

    /**
     * Each play event rebinds every row so the list reflects the current playback state, which
     * needs adapter to exist before attach.
     */
    private PlayControlObserver playObserver = new PlayControlObserver() {
        @Override
        public void onPlayStart() {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[95] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 767).isSupported) {
                return;
            }
            super.onPlayStart();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPlayFailed(PlayDelegate.ErrorCode errorCode, long l, long l1) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[97] >> 2 & 1) > 0
                    && SwordProxy.proxyMoreArgs(new Object[]{errorCode, l, l1}, this, 779).isSupported) {
                return;
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPlayPause() {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[96] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 772).isSupported) {
                return;
            }
            super.onPlayPause();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPlayResume() {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[96] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 774).isSupported) {
                return;
            }
            super.onPlayResume();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPlayStop() {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[96] >> 7 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 776).isSupported) {
                return;
            }
            super.onPlayStop();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onBufferingChanged(boolean bufferBegin) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[97] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(bufferBegin, this, 780).isSupported) {
                return;
            }
            super.onBufferingChanged(bufferBegin);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Only progress updates and single-add results change the list. The start, complete and
     * list-change callbacks are no-ops.
     */
    ChangTingDownloadObserver downloadObserver = new ChangTingDownloadObserver() {
        @Override
        public void onDownloadListChanged(List<DownloadItem> list) {
        }

        @Override
        public void onDownloadStart(DownloadItem item) {
        }

        @Override
        public void onDownloadUpdate(DownloadItem item) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[100] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(item, this, 801).isSupported) {
                return;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onDownloadComplete(DownloadItem item) {
        }


        @Override
        public void onSingleAddResult(ChapterBean chapterBean, int i, String s) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[99] >> 2 & 1) > 0
                    && SwordProxy.proxyMoreArgs(new Object[]{chapterBean, i, s}, this, 795).isSupported) {
                return;
            }
            Logger.d("kuwolog", "IChangTingDownloadObserver_SingleAddResult:" + i + "msg:" + s);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The purchase prompt appears only while the album detail screen is on top, only for
            // charged chapters, and only for result codes -5, -6 and -7. The book's charge
            // info then decides the prompt: VIP users are sent to the VIP page, everyone else gets
            // the need-to-buy toast.
            if (FragmentNavigator.getTopFragment() instanceof TingShuAlbumDetailFragment) {
                if (playerPresenter.isChargeable(chapterBean)
                        &&
                        (i == -5 || i == -6 || i == -7)) {
                    BookChargeParams params = new BookChargeParams();
                    params.setBookId(chapterBean.mBookId);
                    // The prompt is chosen in onResult. A null response shows nothing.
                    BookChargeRequester.request(params, new BookChargeCallback<BookChargeInfo>() {
                        @Override
                        public void onResult(BookChargeRequest request, BookChargeInfo response) {
                            byte[] switches1 = SwordSwitches.switches1;
                            if (switches1 != null && (switches1[71] >> 7 & 1) > 0
                                    && SwordProxy.proxyMoreArgs(new Object[]{request, response}, this, 576).isSupported) {
                                return;
                            }
                            if (response != null) {
                                if (response.isVIP) {
                                    NavigationUtil.openBookVip(MainActivity.getInstance(), false);
                                } else {
                                    ToastUtil.show(getResources().getString(R.string.tips_need_buy_book));
                                }
                            }
                        }
                    });
                }
            }
        }
    };

    /** The play row names the chapter playing. */
    @Override
    public void showBookInfo(BookBean book, ChapterBean chapter) {
        playStateText.setText(chapter.mName);
    }

    @Override
    public void showProgress(int position, int duration, int total) {
    }

    @Override
    public void setPlayingState(boolean isPlaying) {
        // The flag is not used. Every row is rebound instead.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCurrentChapter(ChapterBean chapter) {
        // The chapter argument is not used. All rows are rebound so the current chapter's row can
        // update.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showChapters(List<ChapterBean> chapters, boolean fullList, int currChapter, int chapterSize) {
    }

    @Override
    public void showPlayMode(int playMode) {
    }

    @Override
    public void showChapterDetail(ChapterBean chapter) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void updateView() {
        // Rebinds all rows, and assumes initViews has already created the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSubscribeState(boolean hasSubscribe) {
    }

    /** The prompt for a refused chapter is MainActivity.onPlayFailed's alone, whichever way it was started. */
    @Override
    public void showPrice(List<ChapterBean> chapters, boolean fullList, BookChargeInfo chargeInfo) {
    }
}
