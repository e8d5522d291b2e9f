/*
 * Maps an OnlineRequest to a request URL by its OnlineType and leaves the URL text itself to
 * ApiUrlBuilder. buildUrl covers the catalogue, search and VIP types, buildVinylUrl covers the
 * vinyl types, and a type that neither switch lists yields null. Paging is passed in two ways:
 * some builders get an item offset of startPage times pageSize, others get startPage itself. Each
 * public method first lets the proxy supply the URL when its switch bit is set.
 */
package cn.zenrevik.unkeep.mod.quku;

import cn.zenrevik.base.util.ApiUrlBuilder;
import cn.zenrevik.base.util.FeatureUtils;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class OnlineUrls {


    /**
     * The request's own pageSize field is separate from the pageSize argument; only
     * LIBRARY_HOT_SONGLIST and the library builder forward both.
     */
    public static String buildUrl(OnlineRequest onlineRequest, int startPage, int pageSize) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1722] >> 1 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{onlineRequest, Integer.valueOf(startPage), Integer.valueOf(pageSize)}, null, 13778);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String url = null;
        switch (onlineRequest.getType()) {
            case RECOMMEND_SECTION:
                url = ApiUrlBuilder.getRecommendSectionsUrl();
                break;
            case RECOMMEND:
            case PERSONAL_RECOMMEND:
            case LIBRARY_TEMPLATE_AREA:
            case FREE_LOSSLESS_LIST:
            case MUSIC_LIBRARY:
            case LIBRARY_SUBLIST:
            case LIBRARY_AUTO_TAG:
            case LIBRARY_ARTIST_ALBUM_LIST:
            case LIBRARY_ARTIST_MUSIC_LIST:
                url = buildLibraryUrl(onlineRequest, startPage, pageSize);
                break;
            case LIBRARY_HOT_SONGLIST:
                // Offset example: startPage 2 with pageSize 20 gives offset 40, followed by the
                // page size and the request's own pageSize.
                url = ApiUrlBuilder.getHotTagSongListUrl(startPage * pageSize, pageSize, onlineRequest.getPageSize());
                break;
            case HOLIDAY_LIST:
                url = buildHolidayUrl(onlineRequest);
                break;
            case PANCONTENT_SUBLIST:
                url = buildPanContentSublistUrl(onlineRequest, startPage, pageSize);
                break;
            case PANCONTENT:
                url = ApiUrlBuilder.getFanHomeUrl();
                break;
            case SEARCH_ALL:
            case SEARCH_ARTIST:
            case SEARCH_ALBUM:
            case SEARCH_MV:
            case SEARCH_PLAYLIST:
                url = buildSearchUrl(onlineRequest, startPage, pageSize);
                break;
            case VIP_SONGLIST:
                // Unlike the offset-based builders, this one passes the page number unchanged.
                url = ApiUrlBuilder.getHotUrl(startPage, pageSize);
                break;
            case VIP_ALBUM:
                url = ApiUrlBuilder.getQukuListUrl(onlineRequest, startPage, pageSize);
                break;
            case SIMILAR_SONG:
                // SIMILAR_SONG ignores startPage and pageSize and pages by the request's pageIndex
                // and limit instead.
                url = ApiUrlBuilder.getPlaylistCmdUrl(onlineRequest.getType().getTypeCode(), onlineRequest.getResourceId(), onlineRequest.getPageIndex(), onlineRequest.getLimit());
                break;
            default:
                break;
        }
        return url;
    }

    /**
     * Returns null for every type when FeatureUtils.isEnabled(4) is false, before the type is
     * checked. extraParam is forwarded only to the search and collect builders.
     */
    public static String buildVinylUrl(OnlineRequest onlineRequest, String extraParam, int startPage, int pageSize) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1722] >> 5 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{onlineRequest, extraParam, Integer.valueOf(startPage), Integer.valueOf(pageSize)}, null, 13782);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String url = null;
        if (!FeatureUtils.isEnabled(4)) {
            return null;
        }
        switch (onlineRequest.getType()) {
            case VINYL_TPPE:
                url = ApiUrlBuilder.getVinylTypeUrl();
                break;
            case VINYL_ALBUM_STYLE:
                url = ApiUrlBuilder.getVinylAlbumByStyleUrl(onlineRequest.getResourceId(), startPage, pageSize);
                break;
            case VINYL_ARTIST_LIST:
            case VINYL_SEARCH_ALBUM:
            case VINYL_SEARCH_SINGER:
            case VINYL_SEARCH_HOTWORD:
            case VINYL_SEARCH_MUSIC:
            case VINYL_ARTIST_MUSIC_LIST:
                url = ApiUrlBuilder.searchVinylInfo(onlineRequest, extraParam, startPage, pageSize);
                break;
            case VINYL_ALBUM_FROM_KW_LIST:
                url = ApiUrlBuilder.getVinylAlbumRequestUrl();
                break;
            case VINYL_ALBUM_DETAIL:
                url = ApiUrlBuilder.getVinylAlbumDetailUrl(onlineRequest.getResourceId());
                break;
            case VINYL_ALBUM_COLLECTED_LIST:
                url = ApiUrlBuilder.getVinylCollectListUrl();
                break;
            case VINYL_ALBUM_EDIT_COLLECT:
                // Sends extraParam together with the request's title, which only createFromString
                // sets.
                url = ApiUrlBuilder.createVinylCollectsUrl(extraParam, onlineRequest.getTitle());
                break;
            default:
                break;
        }
        return url;
    }

    public static String buildHolidayUrl(OnlineRequest onlineRequest) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1721] >> 6 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(onlineRequest, null, 13775);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return ApiUrlBuilder.getHolidayRequestUrl(onlineRequest.getResourceId());
    }

    /**
     * Converts the page number to an item offset (for example, startpage 3 with pageSize 10 gives
     * 30) and adds the request's filter.
     */
    public static String buildPanContentSublistUrl(OnlineRequest onlineRequest, int startpage, int pageSize) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1724] >> 1 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{onlineRequest, Integer.valueOf(startpage), Integer.valueOf(pageSize)}, null, 13794);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return ApiUrlBuilder.getFanListUrl(onlineRequest.getResourceId(), startpage * pageSize, pageSize, onlineRequest.getFilter());
    }

    /**
     * Feeds the catalogue fields into a single getQukuUrl call: the keyword as uid, the name as
     * userName, extraId as filter, and an offset of startPage times pageSize.
     */
    public static String buildLibraryUrl(OnlineRequest request, int startPage, int pageSize) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1723] >> 0 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{request, Integer.valueOf(startPage), Integer.valueOf(pageSize)}, null, 13785);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        long idStr = request.getResourceId();
        String uid = request.getKeyword();
        String userName = request.getName();
        OnlineType type = request.getType();
        String filter = request.getExtraId();
        int pageSize2 = request.getPageSize();
        // Source id 126 is the only case that sends the request's targetId; every other source
        // sends -1.
        if (request.getSourceId() == 126) {
            return ApiUrlBuilder.getQukuUrl(type, idStr, startPage * pageSize, pageSize, uid, userName, filter, pageSize2, request.getTargetId());
        }
        return ApiUrlBuilder.getQukuUrl(type, idStr, startPage * pageSize, pageSize, uid, userName, filter, pageSize2, -1L);
    }

    /**
     * Search passes startPage unchanged, not as an offset, along with the keyword and the type.
     */
    public static String buildSearchUrl(OnlineRequest onlineRequest, int startPage, int pageSize) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1723] >> 7 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{onlineRequest, Integer.valueOf(startPage), Integer.valueOf(pageSize)}, null, 13792);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return ApiUrlBuilder.buildSearchUrl(onlineRequest.getKeyword(), onlineRequest.getType(), startPage, pageSize);
    }
}
