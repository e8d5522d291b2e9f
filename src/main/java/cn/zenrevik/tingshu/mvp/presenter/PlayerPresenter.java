package cn.zenrevik.tingshu.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import account.UserManager;
import event.EventCenter;
import event.EventKeys;
import cn.zenrevik.base.bean.VipUserInfo;
import cn.zenrevik.base.util.ChargeUtil;
import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.base.util.CountdownTimer;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.bean.online.BookChargeInfo;
import cn.zenrevik.changtingkit.core.play.PlayProxy;
import cn.zenrevik.changtingkit.mgr.download.DownloadState;
import cn.zenrevik.changtingkit.mgr.subscribe.SubscribeApi;
import cn.zenrevik.changtingkit.mgr.subscribe.SubscribeManager;
import cn.zenrevik.changtingkit.service.PlayDelegate;
import cn.zenrevik.kwmusiccar.KwCarPlay.KwCarPlay;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.kwmusiccar.ui.dialog.ConfirmDialogUtil;
import cn.zenrevik.kwmusiccar.util.AudioFocusManager;
import cn.zenrevik.kwmusiccar.util.ToastUtil;
import cn.zenrevik.mod.playcontrol.BookPlayManager;
import cn.zenrevik.unkeep.base.bean.PlayFrom;
import downloadmgr.DownloadManager;
import downloadtask.DownloadItem;
import event.EventCenter;
import event.EventKeys;
import observer.BookListener;
import downloadobserver.ChangTingDownloadObserver;
import observer.PlayControlListener;
import observeradapter.PlayControlObserver;
import p0.BookChargeCallback;
import p0.BookChargeRequest;
import p0.BookChargeRequester;
import request.ChapterSubscription;
import r0.BookChargeParams;
import vipobserver.VipListener;

import java.util.List;

/**
 * Owns a view/model pair between attach and release. Listeners registered in attach are detached
 * in release.
 */
public class PlayerPresenter implements BasePresenter<ChapterSource, PlayerView> {

    private ChapterSubscription chapterSubscription;
    private PlayerView view;
    private ChapterSource model;

    private BookBean book;

    /**
     * Guards against overlapping subscribe requests. Cleared on both result and failure, so a
     * later tap can retry.
     */
    private boolean subscribing = false;


    /**
     * Set only from a network response, never from the cached string.
     */
    private BookChargeInfo chargeInfo;


    /**
     * Does nothing until a book has been loaded and the model has chapters. A cached price for the
     * same book is used without any request.
     */
    private void loadPrice() {
        Log.e("testerPlay", "getPrice() ");
        final List<ChapterBean> chapters = model.getChapters();
        if (chapters == null || book == null)
            return;

        // cached price, stored as "bookId payType price isVIP"
        String str = cn.zenrevik.changtingkit.config.ConfigManager.getString("PlayControl","tingshuPlayPrice","");
        if( TextUtils.isEmpty(str) == false )
        {
            String[] strInfo;
            BookChargeInfo info;
            try {
                strInfo = str.split(" ");
                info = new BookChargeInfo();
                info.bookId = Integer.parseInt(strInfo[0]);
                // An entry for another book is discarded. The retry then finds an empty cache and
                // falls through to the request, so this recursion is one level deep.
                if( info.bookId != book.mBookId	)
                {
                    cn.zenrevik.changtingkit.config.ConfigManager.setString("PlayControl","tingshuPlayPrice","",false);
                    loadPrice();
                    return;
                }
                info.payType = Integer.parseInt(strInfo[1]);
                info.price = Integer.parseInt(strInfo[2]);
                info.isVIP = Boolean.parseBoolean(strInfo[3]);

                if (view != null) {
                    view.showPrice(chapters, true, info);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return;
        }


        BookChargeParams params = new BookChargeParams();
        params.setBookId(book.mBookId);
        // The chapter list captured above is the one passed to showPrice, even if the response
        // arrives later.
        BookChargeRequester.request(params, new BookChargeCallback<BookChargeInfo>() {
            @Override
            public void onResponse(BookChargeRequest request, BookChargeInfo info) {
                if (info != null) {
                    chargeInfo = info;
                    // Written in the same space-separated order the parser above reads back.
                    cn.zenrevik.changtingkit.config.ConfigManager.setString("PlayControl","tingshuPlayPrice",info.bookId+" "+info.payType+" "+info.price+" "+info.isVIP,false);
                    if (view != null) {
                        view.showPrice(chapters, true, info);
                    }
                }
            }
        });
    }


    private CountdownTimer countdownTimer = null;

    /**
     * Refreshes the book info and the playing state only. The presenter's own book field is left
     * unchanged.
     */
    private void loadPlayInfo() {
        if (view != null) {
            view.showLoading();
            model.setPlayListener(new PlayListener() {
                @Override
                public void onLoaded(BookBean book, ChapterBean chapter) {
                    if (view != null) {
                        view.showBookInfo(book, chapter);
                    }
                }

                @Override
                public void onFailed() {

                }
            });
            // Reads the status right away instead of waiting for a callback.
            view.setPlayingState(BookPlayManager.getInstance().getStatus() == PlayProxy.Status.PLAYING);
        }
    }

    /**
     * A VIP change reloads the price. If the cache still holds this book, the cached entry is
     * shown again.
     */
    private VipListener vipListener = new VipListener() {
        @Override
        public void onVipInfoChanged(List<VipUserInfo> vipUserInfos) {
            loadPrice();
        }
    };

    private PlayControlListener playControlListener = new PlayControlObserver() {

        @Override
        public void onPlayResumed() {
            loadPlayInfo();
        }

        @Override
        public void onChapterListChanged(boolean isAdd, List<ChapterBean> chapters, int operateIndex) {
            if (view != null) {
                List<ChapterBean> allChapters = model.getChapters();
                if (allChapters != null) {
                    if (chapters != null) {
                        view.showChapters(allChapters, isAdd, chapters.size(), operateIndex);
                    } else {
                        view.showChapters(allChapters, isAdd, 0, operateIndex);
                    }
                }
            }
        }

        @Override
        public void onPlayStatusChanged() {
            if (view != null && model != null) {
                view.showPlayMode(BookPlayManager.getInstance().getPosition());
                view.setPlayingState(BookPlayManager.getInstance().getStatus() == PlayProxy.Status.PLAYING);
                view.updateView();
            }
        }

        @Override
        public void onPlayFailed(PlayDelegate.ErrorCode errorCode, long sid, long uid) {
            loadPlayInfo();
        }

        @Override
        public void onPlayStopped(boolean bFlag) {
            loadPlayInfo();
        }

        @Override
        public void onPlayPaused() {
            loadPlayInfo();
        }

        @Override
        public void onPlayStart() {
            // Auto play is switched back on before the view is refreshed.
            setAutoPlay(true);
            loadPlayInfo();
        }
    };

    private BookListener bookListener = new BookListener() {

        @Override
        public void onSubscribeChanged(BookBean book, boolean hasSubscribe) {
            if (view != null) {
                BookBean currBook = BookPlayManager.getInstance().getCurrentBook();
                // Ignores subscription events for any book other than the one playing now.
                if (currBook != null && currBook.mBookId == book.mBookId) {
                    view.showSubscribeState(hasSubscribe);
                }
            }
        }

        @Override
        public void onSubscribeListChanged() {
        }
    };


    /**
     * Restarts a timer created by loadBook. Does nothing before loadBook has run.
     */
    @Override
    public void resumeProgress() {
        if (countdownTimer != null) {
            countdownTimer.start(1000);
        }
    }

    private void applyAutoPlay(boolean autoPlay) {
        BookPlayManager.getInstance().setAutoPlayEnabled(autoPlay);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        applyAutoPlay(autoPlay);
    }

    /**
     * The view is given the expected new state at once, without waiting for the player to confirm
     * it.
     */
    @Override
    public void togglePlay() {
        boolean isPlaying = (BookPlayManager.getInstance().getStatus() == PlayProxy.Status.PLAYING);
        if (isPlaying) {
            AudioFocusManager.getInstance().pause();
        } else {
            AudioFocusManager.getInstance().play();
        }
        isPlaying = !isPlaying;
        if (view != null) {
            view.setPlayingState(isPlaying);
        }
    }

    @Override
    public void subscribe() {
        // Without login, a login dialog is shown and no request is made. The dialog only appears
        // if the main activity exists.
        if (!UserManager.isLogin()) {
            MainActivity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                ConfirmDialogUtil.showLoginDialog(mainActivity);
                ToastUtil.show("登录后才能订阅哦～");
            }
            return;
        }
        BookBean bookBean = BookPlayManager.getInstance().getCurrentBook();
        if (bookBean == null) {
            return;
        }
        if (subscribing) {
            return;
        }
        subscribing = true;
        SubscribeManager.getInstance().subscribe(bookBean, new SubscribeApi.SubscribeCallback() {
            @Override
            public void onResult(boolean requestResult) {
                if (view != null) {
                    view.showSubscribeState(requestResult);
                }
                subscribing = false;
            }

            @Override
            public void onFailed() {
                subscribing = false;
            }
        });
    }

    @Override
    public void playChapter(int index) {
        List<ChapterBean> chapterList = BookPlayManager.getInstance().getChapters();
        // An index at or beyond the list size is ignored.
        if (chapterList != null && chapterList.size() > index) {
            BookPlayManager.getInstance().getCurrentChapter();
            AudioFocusManager.getInstance().playBookChapter(BookPlayManager.getInstance().getCurrentBook(), chapterList, index);
            loadPlayInfo();
        }
    }

    @Override
    public void downloadChapter() {
        if (!NetworkStateUtil.isAvailable()) {
            Activity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                ToastUtil.show(mainActivity.getString(R.string.network_error));
            }
            return;
        }
        ChapterBean chapterBean = BookPlayManager.getInstance().getCurrentChapter();
        if (chapterBean == null) {
            return;
        }
        // An existing task is never added a second time. Only a paused one is resumed, and the
        // toast is shown whatever the task state.
        DownloadItem downloadItem = DownloadManager.getInstance().findItem(chapterBean.mRid);
        if (downloadItem == null) {
            BookBean bookBean = BookPlayManager.getInstance().getCurrentBook();
            DownloadManager.getInstance().addToDownload(bookBean, chapterBean, true);
        } else {
            if (downloadItem.state == DownloadState.Paused) {
                DownloadManager.getInstance().retry(downloadItem, true);
            }
            ToastUtil.show("该章节已经下载");
        }
    }

    @Override
    public boolean isChargeable(ChapterBean chapterBean) {
        return ChargeUtil.isChargeable(chapterBean);
    }

    @Override
    public void loadBook() {
        // Needs both view and model; otherwise nothing is loaded and no timer is started.
        if (view != null && model != null) {
            model.setPlayListener(new PlayListener() {
                @Override
                public void onLoaded(BookBean book, ChapterBean chapter) {
                    // Stored before loadPrice runs, because loadPrice returns early while book is
                    // null.
                    PlayerPresenter.this.book = book;
                    if (view != null) {
                        view.showBookInfo(PlayerPresenter.this.book, chapter);
                    }
                    loadPrice();
                }

                @Override
                public void onFailed() {

                }
            });
            // Kept so release can cancel it.
            chapterSubscription = model.subscribeChapters(new ChapterListener() {
                @Override
                public void onChapterLoaded(ChapterBean chapterBean) {
                    if (view != null) {
                        view.showChapterDetail(chapterBean);
                    }
                }

                @Override
                public void onFailed() {

                }
            });
            model.loadSubscribeState(new SubscribeListener() {
                @Override
                public void onSubscribeState(boolean hasSubscribe) {
                    if (view != null) {
                        view.showSubscribeState(hasSubscribe);
                    }
                }

                @Override
                public void onFailed() {

                }
            });

            countdownTimer = new CountdownTimer(new CountdownTimer.LyricScrollListener() {
                @Override
                public void onTick(CountdownTimer timer) {
                    if (view != null) {
                        view.showProgress(BookPlayManager.getInstance().getPosition(), BookPlayManager.getInstance().getDuration(), BookPlayManager.getInstance().getTotal());
                    }
                }
            });
            // Drives showProgress on every tick until release stops it.
            countdownTimer.start(1000);
        }
    }

    @Override
    public void playNext() {
        KwCarPlay.recordPlayFrom(PlayFrom.TOUCHSCREEN);
        AudioFocusManager.getInstance().playNextFrom(PlayFrom.TOUCHSCREEN.getValue());
        loadPlayInfo();
    }

    @Override
    public void playPrevious() {
        KwCarPlay.recordPlayFrom(PlayFrom.TOUCHSCREEN);
        AudioFocusManager.getInstance().playPreviousFrom(PlayFrom.TOUCHSCREEN.getValue());
        loadPlayInfo();
    }

    /**
     * The view is cleared last. Callbacks that arrive afterwards hit the null checks and do
     * nothing. The model is kept.
     */
    @Override
    public void release() {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        EventCenter.getInstance().detach(EventKeys.PLAY_CONTROL,playControlListener);
        EventCenter.getInstance().detach(EventKeys.BOOK,bookListener);
        EventCenter.getInstance().detach(EventKeys.DOWNLOAD,downloadListener);
        EventCenter.getInstance().detach(EventKeys.VIP,vipListener);
        if (chapterSubscription != null) {
            chapterSubscription.cancel();
        }
        view = null;
    }

    /**
     * Must be paired with release, or the bus keeps these listeners and this presenter alive.
     */
    @Override
    public void attach(ChapterSource model, PlayerView view) {
        this.view = view;
        this.model = model;
        EventCenter.getInstance().attach(EventKeys.PLAY_CONTROL,playControlListener);
        EventCenter.getInstance().attach(EventKeys.BOOK,bookListener);
        EventCenter.getInstance().attach(EventKeys.DOWNLOAD,downloadListener);
        EventCenter.getInstance().attach(EventKeys.VIP,vipListener);
    }

    /**
     * Every state change refreshes the current chapter, whichever task changed.
     */
    ChangTingDownloadObserver downloadListener = new ChangTingDownloadObserver() {
        @Override
        public void onTaskStateChanged(DownloadItem downloadItem) {
            if (view != null) {
                view.showCurrentChapter(BookPlayManager.getInstance().getCurrentChapter());
            }
        }

        @Override
        public void onTaskFinished(DownloadItem downloadItem) {
            if (view != null) {
                view.showCurrentChapter(BookPlayManager.getInstance().getCurrentChapter());
            }
        }

        @Override
        public void onTaskError(ChapterBean chapterBean, int operate, String error) {
            if (view != null) {
                view.showCurrentChapter(BookPlayManager.getInstance().getCurrentChapter());
            }
        }

        @Override
        public void onTaskDeleted(DownloadItem downloadItem) {

        }


        @Override
        public void onTasksDeleted(List<DownloadItem> downloadItems) {

        }
    };
}
