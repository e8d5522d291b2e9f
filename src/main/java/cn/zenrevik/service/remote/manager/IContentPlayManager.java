/*
 * Declares a content player contract that adds to the base play operations: playing a content
 * item, exposing reportable playback data, attaching a delegate, and recording pause failure.
 */
package cn.zenrevik.service.remote.manager;

import cn.zenrevik.bean.ContentPlayInfo;
import cn.zenrevik.bean.PlayContent;

import cn.zenrevik.service.PlayDelegate;

/**
 * Implementations must also provide every operation inherited from IBasePlayManager.
 */
public interface IContentPlayManager extends IBasePlayManager {
    ContentPlayInfo getPlayLogInfo(); // 获取媒体播放的上报数据

    void play(PlayContent playContent); // 播放媒体

    void setDelegate(PlayDelegate delegate); // 设置媒体播放代理

    void setPauseFailed(boolean pauseFailed); // 设置暂停是否失败
}
