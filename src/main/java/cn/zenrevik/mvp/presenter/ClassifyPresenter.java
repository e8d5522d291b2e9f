/*
 * Fetches the whole category tree in one request and parses it into categories, each holding its
 * sub-categories. The view gets a loading state first, then the list or an error state.
 */
package cn.zenrevik.mvp.presenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.bean.ClassifyBean;
import cn.zenrevik.bean.SubClassifyBean;
import contract.ClassifyView;

/**
 * Loads the audiobook categories with their sub-categories.
 */
public class ClassifyPresenter extends BasePresenter<ClassifyView> {
    /**
     * These two states are also used by TSRankPresenter.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 1;

    public void loadData() {
        // There is no network check here. Loading is shown first, and a failed fetch or parse ends
        // in STATE_ERROR.
        view.onLoadStateChanged(STATE_LOADING);
        request(TsUrls.url("classify"), ClassifyPresenter::parse, list -> {
            if (list == null) {
                view.onLoadStateChanged(STATE_ERROR);
            } else {
                view.onSuccess(list);
            }
        });
    }

    static KwList<ClassifyBean> parse(JSONObject json) throws Exception {
        JSONArray array = json.getJSONArray("list");
        List<ClassifyBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            ClassifyBean bean = new ClassifyBean();
            // Every field is required. A missing id, name or children array throws, and the whole
            // tree fails.
            bean.id = item.getString("id");
            bean.name = item.getString("name");
            JSONArray children = item.getJSONArray("children");
            for (int j = 0; j < children.length(); j++) {
                SubClassifyBean sub = new SubClassifyBean();
                sub.id = children.getJSONObject(j).getString("id");
                sub.className = children.getJSONObject(j).getString("name");
                bean.subClassifyBeanList.add(sub);
            }
            list.add(bean);
        }
        // The total is just the count of categories parsed.
        return new KwList<>(list, list.size());
    }
}
