/*
 * Builds audiobook URLs under the server host and fetches them as text for BasePresenter.
 */
package cn.zenrevik.mvp.presenter;

import cn.zenrevik.base.http.HttpSession;
import cn.zenrevik.base.util.UrlConfig;

/**
 * The audiobook requests of the app's server.
 */
public class TsUrls {

    public static String url(String path, Object... params) {
        StringBuilder sb = new StringBuilder(UrlConfig.getHost()).append("tingshu/").append(path);
        // The params are key, value pairs, and an unpaired last item is dropped. url("chapters",
        // "id", 7, "offset", 0) gives host + "tingshu/chapters?id=7&offset=0". Values are appended
        // as they are, with no encoding.
        for (int i = 0; i + 1 < params.length; i += 2) {
            sb.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(params[i + 1]);
        }
        return sb.toString();
    }

    public static String fetch(String url) {
        return HttpSession.fetchString(url);
    }
}
