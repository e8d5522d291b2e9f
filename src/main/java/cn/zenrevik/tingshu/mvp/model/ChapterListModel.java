package cn.zenrevik.tingshu.mvp.model;

import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.bean.online.ChapterListInfo;
import cn.zenrevik.changtingkit.mgr.subscribe.SubscribeManager;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.util.ToastUtil;
import cn.zenrevik.mod.playcontrol.BookPlayManager;
import cn.zenrevik.tingshu.mvp.presenter.ChapterListener;
import cn.zenrevik.tingshu.mvp.presenter.ChapterSource;
import cn.zenrevik.tingshu.mvp.presenter.PlayListener;
import cn.zenrevik.tingshu.mvp.presenter.SubscribeListener;

import java.util.List;

import param.ChapterListParams;
import p0.BookChargeCallback;
import p0.BookChargeRequest;
import p0.BookChargeRequester;
import request.RequestHandle;

/**
 * 章节列表的数据源
 */
public class ChapterListModel implements ChapterSource {

    /**
     * Subscription state of the book currently held by BookPlayManager. With no current book, it
     * reports failure right away.
     */
    @Override
    public void setSubscribeListener(SubscribeListener subscribeListener) {
        if (subscribeListener == null) return;
        BookBean bookBean = BookPlayManager.getInstance().getCurrentBook();
        if (bookBean == null) {
            subscribeListener.onFailed();
            return;
        }

        // Status 2 means subscribed and reports true. Status 1 reports false. Any other value
        // reports failure.
        SubscribeManager.getInstance().querySubscribeState(bookBean.mBookId, new cn.zenrevik.changtingkit.mgr.subscribe.SubscribeQuery.Callback() {
            @Override
            public void onResult(int subscribe_status) {
                // -2 为网络错误时给出网络错误的toast
                if (subscribe_status == 2) {
                    subscribeListener.onResult(true);
                } else if (subscribe_status == 1) {
                    subscribeListener.onResult(false);
                } else {
                    subscribeListener.onFailed();
                    if (subscribe_status == -2) {
                        ToastUtil.show(KwApp.getInstance().getString(R.string.network_error));
                    }
                }
            }
        });
    }

    @Override
    public List<ChapterBean> getChapters() {
        return BookPlayManager.getInstance().getChapters();
    }

    @Override
    public void setPlayListener(PlayListener playListener) {
        ChapterBean chapterBean = BookPlayManager.getInstance().getCurrentChapter();
        BookBean bookBean = BookPlayManager.getInstance().getCurrentBook();

        // onPlaying needs both a current book and a current chapter. Otherwise onFailed is called.
        // A null listener gets nothing.
        if (playListener != null && chapterBean != null && bookBean != null) {
            playListener.onPlaying(bookBean, chapterBean);
        } else if (playListener != null) {
            playListener.onFailed();
        }
    }

    @Override
    public RequestHandle subscribeChapters(final ChapterListener chapterListener) {
        BookBean bean = BookPlayManager.getInstance().getCurrentBook();
        if (bean == null) {
            if (chapterListener != null) {
                chapterListener.onFailed();
            }
            // Callers must accept a null handle when there is no current book.
            return null;
        } else {
            ChapterListParams para = new ChapterListParams();
            // Requests a single chapter starting at offset 0.
            para.setOffset(0);
            para.setCount(1);
            para.setType(1);
            para.setBookId(bean.mBookId);

            return BookChargeRequester.request(para, new BookChargeCallback<ChapterListInfo>() {
                @Override
                public void onResult(BookChargeRequest request, ChapterListInfo data) {
                    if (data != null) {
                        List<ChapterBean> chapterBeanList = data.getChapterBeans();
                        // Success requires exactly one chapter. An empty list, a null list or more
                        // than one chapter all report failure.
                        if (chapterBeanList != null && chapterBeanList.size() == 1) {
                            if (chapterListener != null) {
                                chapterListener.onChapterLoaded(chapterBeanList.get(0));
                            }
                        } else if (chapterListener != null) {
                            chapterListener.onFailed();
                        }
                    } else if (chapterListener != null) {
                        chapterListener.onFailed();
                    }
                }
            });
        }
    }

}
