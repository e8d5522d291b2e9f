/*
 * Stand-in for the ad service, which is not rebuilt here. It answers a pendant ad request from
 * the request itself: as many ads as asked for, each named after the placement, with no image
 * and no page, so the app's ad code runs and shows a plain placeholder.
 */
package adservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdService {

    private AdService() {
    }

    /** The ads of a placement, as the JSON array that the ad service answers with. */
    public static String fetchPendantAds(String placement, int count) throws JSONException {
        JSONArray ads = new JSONArray();
        for (int i = 1; i <= count; i++) {
            ads.put(new JSONObject().put("id", placement + "-" + i).put("img_url", "").put("web_url", ""));
        }
        return ads.toString();
    }
}
