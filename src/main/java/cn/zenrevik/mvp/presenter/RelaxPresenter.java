/*
 * Fetches the relax screen's sound scenes through a request built by ApiUrlBuilder rather than
 * TsUrls. It parses them into a list with a total and reports no-network, loading, error, empty or
 * the list. The state codes are this presenter's own.
 */
package cn.zenrevik.mvp.presenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.base.bean.ApiResult;
import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.base.bean.quku.SoundSceneInfo;
import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.base.util.ApiUrlBuilder;
import contract.RelaxView;
import request.SoundSceneListRequest;

/**
 * Loads the sound scenes of the relax screen from the server's sound-scene request.
 */
public class RelaxPresenter extends BasePresenter<RelaxView> {
    /**
     * There is no loading code. Loading goes through showLoading.
     */
    public static final int STATE_ERROR = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_NO_NETWORK = 3;

    public void loadSoundScenes() {
        // The network check comes before showLoading, so no loading is shown while offline.
        if (!NetworkStateUtil.isAvailable()) {
            view.onStateChanged(STATE_NO_NETWORK);
            return;
        }
        view.showLoading();
        request(ApiUrlBuilder.getUrl(new SoundSceneListRequest()), RelaxPresenter::parse, list -> {
            if (list == null) {
                view.onStateChanged(STATE_ERROR);
            } else if (list.size() == 0) {
                view.onStateChanged(STATE_EMPTY);
            } else {
                // Only a non-empty list is wrapped as a successful ApiResult.
                view.onSoundSceneLoaded(ApiResult.success(list));
            }
        });
    }

    static KwList<SoundSceneInfo> parse(JSONObject json) throws Exception {
        JSONArray array = json.getJSONArray("list");
        List<SoundSceneInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            SoundSceneInfo scene = new SoundSceneInfo();
            // A missing name stays null, while every other missing string becomes "" and a missing
            // sortOrder 0.
            scene.setName(item.optString("name", null));
            scene.setIconUrl(item.optString("iconUrl"));
            scene.setDescription(item.optString("description"));
            scene.setTag(item.optString("tag"));
            scene.setScene(item.optString("scene"));
            scene.setDetailUrl(item.optString("detailUrl"));
            scene.setSortOrder(item.optInt("sortOrder"));
            // Every parsed scene is marked enabled, whatever the answer says.
            scene.setEnabled(true);
            list.add(scene);
        }
        // Without a "total" field the total is the number of scenes parsed.
        return new KwList<>(list, json.optInt("total", list.size()));
    }
}
