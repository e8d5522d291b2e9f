/*
 * Loads the ranking tags and their child rankings in one request and hands the view a plain list.
 * It reuses ClassifyPresenter's loading and error states.
 */
package cn.zenrevik.mvp.presenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.bean.TSChildTagListInfo;
import cn.zenrevik.bean.TSTagInfo;
import contract.TSRankView;

/**
 * Loads the ranking tags with their rankings.
 */
public class TSRankPresenter extends BasePresenter<TSRankView> {

    public void loadData() {
        // Loading is shown before the request and there is no network check. Any failure ends in
        // STATE_ERROR.
        view.onLoadStateChanged(ClassifyPresenter.STATE_LOADING);
        request(TsUrls.url("rank/tags"), TSRankPresenter::parse, tags -> {
            if (tags == null) {
                view.onLoadStateChanged(ClassifyPresenter.STATE_ERROR);
            } else {
                view.onTagInfosLoaded(tags);
            }
        });
    }

    static List<TSTagInfo> parse(JSONObject json) throws Exception {
        JSONArray array = json.getJSONArray("list");
        List<TSTagInfo> tags = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // id and name are required, and a missing one fails the whole list.
            TSTagInfo tag = new TSTagInfo(item.getInt("id"), item.getString("name"));
            JSONArray children = item.getJSONArray("children");
            for (int j = 0; j < children.length(); j++) {
                // Each child ranking is appended to its tag's own list.
                tag.getChildTagListInfos().add(new TSChildTagListInfo(children.getJSONObject(j).getInt("id"), children.getJSONObject(j).getString("name")));
            }
            tags.add(tag);
        }
        return tags;
    }
}
