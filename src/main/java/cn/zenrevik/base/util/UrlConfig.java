package cn.zenrevik.base.util;

import cn.zenrevik.base.config.ConfigManager;

/**
 * Where the app's API server is: one base URL, a setting saved with ConfigManager (section "net",
 * key "api_base_url"), by default the content server stand-in on this machine. The URL builders
 * take every host from here.
 */
public class UrlConfig {
    public static final String DEFAULT_HOST = "http://127.0.0.1:8020/";

    public static String getHost() {
        return ConfigManager.getString("net", "api_base_url", DEFAULT_HOST);
    }

    public static void setHost(String baseUrl) {
        ConfigManager.setString("net", "api_base_url", baseUrl, true);
    }

    /** The catalogue endpoint; the builders append the query. */
    public static String getBaseUrl() {
        return getHost() + "r.s?";
    }

    public static class Api {
        /** The radio endpoint; the builders append the query. */
        public static String getBuildUrl() {
            return getHost() + "radio?";
        }
    }
}
