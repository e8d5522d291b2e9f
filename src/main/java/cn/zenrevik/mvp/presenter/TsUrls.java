package cn.zenrevik.mvp.presenter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * The audiobook requests of the app's server.
 */
public class TsUrls {
    /** The server the audiobook requests go to. */
    public static String host = "";

    public static String url(String path, Object... params) {
        StringBuilder sb = new StringBuilder(host).append(path);
        for (int i = 0; i + 1 < params.length; i += 2) {
            sb.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(params[i + 1]);
        }
        return sb.toString();
    }

    public static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
