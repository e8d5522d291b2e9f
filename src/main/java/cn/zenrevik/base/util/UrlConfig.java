/*
 * Builds the endpoint URLs for the app's requests from one stored base URL. getHost reads that
 * setting on each call, so a value saved with setHost shows up in the next URL built; nothing is
 * cached here. Nearly every getter joins the base, a relative path and a trailing '?' through the
 * private at method. The nested classes only group those getters by area and call at from the
 * outer class. Callers append their query after the '?'.
 */
package cn.zenrevik.base.util;

import cn.zenrevik.base.config.ConfigManager;

/**
 * Where the app's API server is: one base URL, a setting saved with ConfigManager (section "net",
 * key "api_base_url"), by default the content server stand-in on this machine. The URL builders
 * take every host from here.
 */
public class UrlConfig {
    /**
     * The fallback passed to ConfigManager when the base URL is read. It ends in '/', which
     * matters because at adds paths with no separator of its own.
     */
    public static final String DEFAULT_HOST = "http://127.0.0.1:8020/";

    /**
     * Read afresh rather than cached, so each URL getter below follows the current setting.
     */
    public static String getHost() {
        return ConfigManager.getString("net", "api_base_url", DEFAULT_HOST);
    }

    /**
     * Saves under the same section and key that getHost reads. The value should end in '/': with a
     * base ending ".../v1", at("search") would give ".../v1search?".
     */
    public static void setHost(String baseUrl) {
        ConfigManager.setString("net", "api_base_url", baseUrl, true);
    }

    /** The catalogue endpoint; the builders append the query. */
    public static String getBaseUrl() {
        // Built by hand rather than with at. With base B this gives B + "r.s?", the same string
        // that getQukuBaseUrl, getUidBaseUrl and getSublistBaseUrl return.
        return getHost() + "r.s?";
    }

    /**
     * Apart from getBuildUrl, each Api getter goes through the outer class's private at, which a
     * nested class may call directly.
     */
    public static class Api {
        /** The radio endpoint; the builders append the query. */
        public static String getBuildUrl() {
            // Written out by hand, yet equal to at("radio"): B + "radio?".
            return getHost() + "radio?";
        }

        public static String getRadioListUrl() {
            // With base B this gives B + "api/radioList?"; the other Api getters differ only in
            // the last path part.
            return at("api/radioList");
        }

        public static String getRadioMusicListUrl() {
            return at("api/radioMusicList");
        }

        public static String getMusicBySongListIdUrl() {
            return at("api/musicBySongListId");
        }

        public static String getNewMusicUrl() {
            return at("api/newMusic");
        }

        public static String getMusicByBillBoardIdUrl() {
            return at("api/musicByBillBoardId");
        }

        public static String getMusicByPidUrl() {
            return at("api/musicByPid");
        }

        public static String getRecommendAndHotSongListUrl() {
            return at("api/recommendAndHotSongList");
        }

        public static String getAlbumMusicUrl() {
            return at("api/albumMusic");
        }

        public static String getRecommendDigitalAlbumUrl() {
            return at("api/recommendDigitalAlbum");
        }

        public static String getVinylLimitedFreeUrl() {
            return at("api/vinylLimitedFree");
        }
    }

    /** Every other endpoint: a path under the one base URL; the builders append the query. */
    private static String at(String path) {
        // Plain concatenation with no checks: with base B, at("user") gives B + "user?". A path
        // should not start with '/' when B ends in one, or the URL gets a double slash.
        return getHost() + path + "?";
    }

    public static String getHotTagHost() {
        // Top-level paths like this one sit directly under the base, e.g. B + "hotTag?".
        return at("hotTag");
    }

    public static String getSearchHost() {
        // getSearchHost, getSearchBaseUrl and getSearchBase all return B + "search?" and differ
        // only in name.
        return at("search");
    }

    public static String getUserHost() {
        // B + "user?". UserApi, userUrls and UserEndpoints each add their own prefix, so none of
        // them returns this URL.
        return at("user");
    }

    public static String getLikeRadioHost() {
        return at("likeRadio");
    }

    public static String getLocationHost() {
        return at("location");
    }

    public static String getCommonHost() {
        return at("common");
    }

    public static String vidBase() {
        return at("vid");
    }

    public static String playlistBase() {
        return at("playlist");
    }

    public static String getQukuBaseUrl() {
        // The catalogue URL again, B + "r.s?", read through getHost at call time.
        return getBaseUrl();
    }

    public static String getAudioResBaseUrl() {
        return at("audioRes");
    }

    public static String getMusicQueryBaseUrl() {
        return at("musicQuery");
    }

    public static String getMusicInfoBaseUrl() {
        return at("musicInfo");
    }

    public static String getAppIdBaseUrl() {
        return at("appId");
    }

    public static String getConfigBaseUrl() {
        return at("config");
    }

    public static String getWebBaseUrl() {
        return at("web");
    }

    public static String getUidBaseUrl() {
        // Also B + "r.s?", like getQukuBaseUrl.
        return getBaseUrl();
    }

    public static String getSublistBaseUrl() {
        return getBaseUrl();
    }

    public static String getQueryUrl() {
        return at("query");
    }

    public static String getAlbumIdBaseUrl() {
        return at("albumId");
    }

    public static String getRecommendSectionsBaseUrl() {
        return at("recommendSections");
    }

    public static String getSearchBaseUrl() {
        // Same string as getSearchHost.
        return at("search");
    }

    public static String getPayBaseUrl() {
        return at("pay");
    }

    public static String getAlternateHostUrl() {
        // B + "alternateHost?": one more path under the same base, not a second base URL.
        return at("alternateHost");
    }

    public static String getDefaultHostUrl() {
        // Path "defaultHost". This is not getDefaultHost, which uses "default", and not
        // DEFAULT_HOST, the fallback for the stored base.
        return at("defaultHost");
    }

    public static String getSearchBase() {
        // Same string as getSearchHost.
        return at("search");
    }

    public static String getVirtualBase() {
        return at("virtual");
    }

    public static String getDefaultHost() {
        // B + "default?", unrelated to the DEFAULT_HOST constant despite the name.
        return at("default");
    }

    /**
     * This getHost hides the outer one only inside Account. It returns the endpoint B +
     * "account/getHost?", not the base, and at still reads the outer getHost.
     */
    public static class Account {
        public static String getHost() {
            return at("account/getHost");
        }

        public static String getBindHost() {
            return at("account/bind");
        }

        public static String getLoginHost() {
            return at("account/login");
        }
    }

    /**
     * Content paths sit under "content/"; getHotKeyHost gives B + "content/hotKey?".
     */
    public static class Content {
        public static String getHotKeyHost() {
            return at("content/hotKey");
        }

        public static String getSearchSongListHost() {
            return at("content/searchSongList");
        }

        public static String getSearchTipsHost() {
            return at("content/searchTips");
        }

        public static String getCarRecInfoHost() {
            return at("content/carRecInfo");
        }

        public static String getCategoriesHost() {
            return at("content/categories");
        }

        public static String getZoneInfoHost() {
            return at("content/zoneInfo");
        }

        public static String getTagListHost() {
            return at("content/tagList");
        }
    }

    /**
     * YoungMode uses the "youngMode/" prefix while YoungModeEndpoints uses "youngModeEndpoints/",
     * so getClassifyHost and YoungModeEndpoints.classify are different URLs.
     */
    public static class YoungMode {
        public static String getClassifyHost() {
            return at("youngMode/classify");
        }

        public static String getRankHost() {
            return at("youngMode/rank");
        }
    }

    /**
     * B + "video/search?", not the top-level search URL B + "search?".
     */
    public static class Video {
        public static String getSearchHost() {
            return at("video/search");
        }
    }

    public static class LimitFree {
        public static String getConfigHost() {
            return at("limitFree/config");
        }
    }

    public static class Channel {
        public static String getInfoHost() {
            return at("channel/info");
        }
    }

    /**
     * Each path here is "apiPaths/" plus the method name without "Base"; similarSongBase gives B +
     * "apiPaths/similarSong?".
     */
    public static class ApiPaths {
        public static String classifyArtistBase() {
            return at("apiPaths/classifyArtist");
        }

        public static String similarSongBase() {
            return at("apiPaths/similarSong");
        }

        public static String zoneBase() {
            return at("apiPaths/zone");
        }

        public static String moreAlbumBase() {
            return at("apiPaths/moreAlbum");
        }

        public static String songListTagBase() {
            return at("apiPaths/songListTag");
        }

        public static String moreAlbumInfoBase() {
            return at("apiPaths/moreAlbumInfo");
        }

        public static String moreArtistBase() {
            return at("apiPaths/moreArtist");
        }

        public static String collectAlbumBase() {
            return at("apiPaths/collectAlbum");
        }

        public static String moreSongListBase() {
            return at("apiPaths/moreSongList");
        }

        public static String soundSceneBase() {
            return at("apiPaths/soundScene");
        }
    }

    public static class ServerPaths {
        public static String base() {
            // B + "serverPaths/base?": an endpoint under the base, not the base itself.
            return at("serverPaths/base");
        }
    }

    /**
     * VinylPaths, vinylUrls and Vinyl build under three separate prefixes. searchMusic here gives
     * B + "vinylPaths/searchMusic?".
     */
    public static class VinylPaths {
        public static String searchSinger() {
            return at("vinylPaths/searchSinger");
        }

        public static String searchAlbum() {
            return at("vinylPaths/searchAlbum");
        }

        public static String searchMusic() {
            return at("vinylPaths/searchMusic");
        }

        public static String searchHotword() {
            return at("vinylPaths/searchHotword");
        }

        public static String artistList() {
            return at("vinylPaths/artistList");
        }

        public static String artistMusicList() {
            return at("vinylPaths/artistMusicList");
        }
    }

    public static class AuthPaths {
        public static String url() {
            return at("authPaths/url");
        }
    }

    /**
     * Each path is "musicApi/" plus the getter name without "get" and "Url", first letter lowered;
     * getTryTokenUrl gives B + "musicApi/tryToken?".
     */
    public static class MusicApi {
        public static String getMusicLyricUrl() {
            return at("musicApi/musicLyric");
        }

        public static String getSubscribeArtistUrl() {
            return at("musicApi/subscribeArtist");
        }

        public static String getMusicListDetailUrl() {
            return at("musicApi/musicListDetail");
        }

        public static String getCollectStatusUrl() {
            return at("musicApi/collectStatus");
        }

        public static String getCollectSongListUrl() {
            return at("musicApi/collectSongList");
        }

        public static String getDailyDiscoveryUrl() {
            return at("musicApi/dailyDiscovery");
        }

        public static String getTryTokenUrl() {
            return at("musicApi/tryToken");
        }

        public static String getMusicQualityUrl() {
            return at("musicApi/musicQuality");
        }
    }

    public static class Favorite {
        public static String getFavoriteStateUrl() {
            return at("favorite/favoriteState");
        }
    }

    public static class Recommend {
        public static String getTsRecDataListUrl() {
            return at("recommend/tsRecDataList");
        }
    }

    public static class FiveOneVoice {
        public static String getCollectStatusUrl() {
            // Same name as MusicApi.getCollectStatusUrl but a different URL: B +
            // "fiveOneVoice/collectStatus?".
            return at("fiveOneVoice/collectStatus");
        }

        public static String getCollectUrl() {
            return at("fiveOneVoice/collect");
        }

        public static String getCollectedListUrl() {
            return at("fiveOneVoice/collectedList");
        }

        public static String getAlbumUrl() {
            return at("fiveOneVoice/album");
        }

        public static String getMusicUrl() {
            return at("fiveOneVoice/music");
        }
    }

    public static class MusicList {
        public static String getUpdateListUrl() {
            return at("musicList/updateList");
        }
    }

    public static class ArService {
        /**
         * Not the outer catalogue getBaseUrl: it gives B + "arService/getBaseUrl?", with the
         * method name inside the path.
         */
        public static String getBaseUrl() {
            return at("arService/getBaseUrl");
        }
    }

    public static class Login {
        public static String getStrongLoginConfigUrl() {
            return at("login/strongLoginConfig");
        }
    }

    public static class Music {
        public static String getDailyHotUrl() {
            // Paths under "music/", e.g. B + "music/dailyHot?".
            return at("music/dailyHot");
        }

        public static String getDailyUrl() {
            return at("music/daily");
        }

        public static String getHotUrl() {
            return at("music/hot");
        }

        public static String getDailyNewUrl() {
            return at("music/dailyNew");
        }

        public static String getDailyReviewUrl() {
            return at("music/dailyReview");
        }
    }

    public static class Playback {
        public static String getPauseMusicUrl() {
            return at("playback/pauseMusic");
        }
    }

    public static class PaySwitch {
        public static String getInfoUrl() {
            return at("paySwitch/info");
        }

        public static String getPayBarUrl() {
            return at("paySwitch/payBar");
        }
    }

    /**
     * The lowercase-named groups build their paths the same way, with the class name as prefix: B
     * + "payUrls/payCenter?".
     */
    public static class payUrls {
        public static String getPayCenterHost() {
            return at("payUrls/payCenter");
        }

        public static String getPaySwitchTryInfoHost() {
            return at("payUrls/paySwitchTryInfo");
        }

        public static String getPersonalRecConfigHost() {
            return at("payUrls/personalRecConfig");
        }
    }

    public static class videoUrls {
        public static String getPlayHost() {
            return at("videoUrls/play");
        }

        public static String getOperationHost() {
            return at("videoUrls/operation");
        }

        public static String getCategoryDetailHost() {
            return at("videoUrls/categoryDetail");
        }

        public static String getRateInfoHost() {
            return at("videoUrls/rateInfo");
        }

        public static String getByMusicIdHost() {
            return at("videoUrls/byMusicId");
        }
    }

    public static class loginUrls {
        public static String getUidSidHost() {
            // Login, loginUrls and LoginEndpoints each use their own prefix; this one gives B +
            // "loginUrls/uidSid?".
            return at("loginUrls/uidSid");
        }

        public static String getSmsLoginHost() {
            return at("loginUrls/smsLogin");
        }
    }

    public static class purchaseUrls {
        public static String getPurchasedListHost() {
            return at("purchaseUrls/purchasedList");
        }
    }

    public static class userUrls {
        public static String getFavoriteStateHost() {
            // B + "userUrls/favoriteState?", a different URL from Favorite.getFavoriteStateUrl's B
            // + "favorite/favoriteState?".
            return at("userUrls/favoriteState");
        }
    }

    public static class vinylUrls {
        public static String getCollectHost() {
            return at("vinylUrls/collect");
        }

        public static String getAlbumByStyleHost() {
            return at("vinylUrls/albumByStyle");
        }
    }

    public static class Location {
        public static String getAllLocationUrl() {
            // B + "location/allLocation?", a path below the top-level getLocationHost URL, B +
            // "location?".
            return at("location/allLocation");
        }

        public static String getFmByLocationUrl() {
            return at("location/fmByLocation");
        }
    }

    public static class SoundEffect {
        public static String getUrl() {
            // B + "soundEffect/getUrl?"; "getUrl" is part of the path.
            return at("soundEffect/getUrl");
        }
    }

    public static class Vinyl {
        public static String getAlbumRequestUrl() {
            return at("vinyl/albumRequest");
        }

        public static String getCollectListUrl() {
            return at("vinyl/collectList");
        }

        public static String getAlbumDetailUrl() {
            return at("vinyl/albumDetail");
        }

        public static String getTypeUrl() {
            return at("vinyl/type");
        }
    }

    /**
     * ContentApi builds under "contentApi/", separate from Content's "content/" prefix.
     */
    public static class ContentApi {
        public static String getSceneUrl() {
            return at("contentApi/scene");
        }

        public static String getAlbumPayInfoUrl() {
            return at("contentApi/albumPayInfo");
        }

        public static String getSearchAlbumUrl() {
            return at("contentApi/searchAlbum");
        }

        public static String getVipInfoUrl() {
            return at("contentApi/vipInfo");
        }

        public static String getAllBandListUrl() {
            return at("contentApi/allBandList");
        }

        public static String getSearchArtistUrl() {
            return at("contentApi/searchArtist");
        }

        public static String getVipSongListUrl() {
            return at("contentApi/vipSongList");
        }

        public static String getArtistsUrl() {
            return at("contentApi/artists");
        }

        public static String getSearchDirectUrl() {
            return at("contentApi/searchDirect");
        }

        public static String getVipZoneCategoryUrl() {
            return at("contentApi/vipZoneCategory");
        }

        public static String getArtistAlbumUrl() {
            return at("contentApi/artistAlbum");
        }
    }

    public static class UserApi {
        public static String getUserQueryUrl() {
            return at("userApi/userQuery");
        }
    }

    public static class FmApi {
        public static String getFmByCategoryUrl() {
            return at("fmApi/fmByCategory");
        }

        public static String getFmCategoryUrl() {
            return at("fmApi/fmCategory");
        }

        public static String getChannelOpUrl() {
            return at("fmApi/channelOp");
        }

        public static String getChannelOpPagedUrl() {
            return at("fmApi/channelOpPaged");
        }

        public static String getUserWebUrl() {
            // B + "fmApi/userWeb?", separate from getWebBaseUrl's B + "web?".
            return at("fmApi/userWeb");
        }

        public static String getSearchFmUrl() {
            return at("fmApi/searchFm");
        }
    }

    public static class MusicListApi {
        public static String getAllUserMusicListUrl() {
            return at("musicListApi/allUserMusicList");
        }
    }

    public static class VoiceTipApi {
        public static String getVoiceTipInfoUrl() {
            return at("voiceTipApi/voiceTipInfo");
        }
    }

    public static class UserEndpoints {
        public static String userPage() {
            return at("userEndpoints/userPage");
        }
    }

    public static class Endpoints {
        public static String searchAccurate() {
            // Endpoints.searchMusic gives B + "endpoints/searchMusic?", not
            // VinylPaths.searchMusic's B + "vinylPaths/searchMusic?".
            return at("endpoints/searchAccurate");
        }

        public static String searchMusic() {
            return at("endpoints/searchMusic");
        }

        public static String artistMusic() {
            return at("endpoints/artistMusic");
        }

        public static String bandListInfo() {
            return at("endpoints/bandListInfo");
        }

        public static String hiResZone() {
            return at("endpoints/hiResZone");
        }

        public static String billboardList() {
            return at("endpoints/billboardList");
        }

        public static String holiday() {
            return at("endpoints/holiday");
        }

        public static String billboardMusic() {
            return at("endpoints/billboardMusic");
        }

        public static String homeClassifyList() {
            return at("endpoints/homeClassifyList");
        }

        public static String searchRadioByKey() {
            return at("endpoints/searchRadioByKey");
        }

        public static String hotKeyAssociation() {
            return at("endpoints/hotKeyAssociation");
        }
    }

    public static class LoginEndpoints {
        public static String getAutoLoginUrl() {
            return at("loginEndpoints/autoLogin");
        }
    }

    public static class YoungModeEndpoints {
        public static String index() {
            // B + "youngModeEndpoints/index?".
            return at("youngModeEndpoints/index");
        }

        public static String classify() {
            return at("youngModeEndpoints/classify");
        }

        public static String list() {
            return at("youngModeEndpoints/list");
        }
    }
}
