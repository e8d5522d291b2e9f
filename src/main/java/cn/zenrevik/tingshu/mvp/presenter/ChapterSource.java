/*
 * Declares what the player presenter needs from its data side: the chapter list, subscribe state,
 * chapter updates and play info.
 */
package cn.zenrevik.tingshu.mvp.presenter;

import cn.zenrevik.bean.ChapterBean;

import java.util.List;

import request.ChapterSubscription;

public interface ChapterSource {

    List<ChapterBean> getChapters();

    void loadSubscribeState(SubscribeListener subscribeListener);

    ChapterSubscription subscribeChapters(ChapterListener listener);

    void setPlayListener(PlayListener playListener);
}
