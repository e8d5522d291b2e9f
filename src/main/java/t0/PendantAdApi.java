/*
 * Fetches ads for one fixed placement on a network-pool thread, parses the returned JSON array
 * into PendantAdInfo objects and hands the result to the callback through EventCenter. Any
 * exception while fetching or parsing becomes a failure result carrying its message, so the
 * callback is reached either way.
 */
package t0;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import adservice.AdService;
import cn.zenrevik.base.bean.ApiResult;
import cn.zenrevik.base.thread.KwThreadPool;
import cn.zenrevik.open.DataCallback;
import event.EventCenter;
import u0.PendantAdInfo;

/**
 * Asks the ad service for the main screen's pendant ads.
 */
public class PendantAdApi {
    static final String PLACEMENT = "main_pendant";
    /**
     * The count sent to the ad service; the loop below still keeps every element the returned
     * array holds.
     */
    static final int COUNT = 1;

    /** The answer reaches the callback on the main thread. */
    public static void fetchPendantAd(final DataCallback<List<PendantAdInfo>> callback) {
        KwThreadPool.execute(KwThreadPool.JobType.NET, () -> {
            ApiResult<List<PendantAdInfo>> result;
            try {
                JSONArray array = new JSONArray(AdService.fetchPendantAds(PLACEMENT, COUNT));
                List<PendantAdInfo> ads = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    PendantAdInfo info = new PendantAdInfo();
                    // optString yields an empty string rather than throwing when a key is absent,
                    // so a partial ad entry still parses.
                    info.id = json.optString("id");
                    info.imgUrl = json.optString("img_url");
                    info.webUrl = json.optString("web_url");
                    ads.add(info);
                }
                result = ApiResult.success(ads);
            } catch (Exception e) {
                result = ApiResult.failure(e.getMessage());
            }
            // A final copy is needed because result is assigned in two branches and the inner
            // class captures only effectively final locals.
            final ApiResult<List<PendantAdInfo>> answer = result;
            EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                @Override
                public void call() {
                    callback.onResult(answer);
                }
            });
        });
    }
}
