package contract;

import cn.zenrevik.base.bean.ApiResult;
import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.base.bean.quku.SoundSceneInfo;

/**
 * The relax screen: the sound scenes, or a state (2 empty, 3 no network, any other error).
 */
public interface RelaxView {
    void showLoading();

    void onSoundSceneLoaded(ApiResult<KwList<SoundSceneInfo>> result);

    void onStateChanged(int newState);
}
