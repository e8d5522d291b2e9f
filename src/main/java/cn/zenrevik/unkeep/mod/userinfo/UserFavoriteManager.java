/*
 * Fetches one page of the logged-in user's favorite artists, albums or song lists and hands the
 * outcome to a callback held in a RequestHandle. Network and login checks run on the caller's
 * thread and report failure at once; otherwise a URL is chosen by type, an HTTP GET runs on a
 * KwThreadPool worker, FavoriteParser turns the body into FavoriteData, and the result is posted
 * through EventCenter. Each method body, the three posted call() methods included, first tests a
 * bit of SwordSwitches.switches1 and, when it is set and SwordProxy reports support, lets the
 * proxy replace that body.
 */
package cn.zenrevik.unkeep.mod.userinfo;

import android.text.TextUtils;

import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.http.HttpResult;
import cn.zenrevik.base.http.HttpSession;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.thread.KwThreadPool;
import cn.zenrevik.base.util.ApiUrlBuilder;
import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.mod.quku.QukuRequestState;
import cn.zenrevik.mod.userinfo.IUserFavoriteMgr;
import cn.zenrevik.open.FavoriteType;
import cn.zenrevik.open.RequestHandle;
import cn.zenrevik.open.UserFavoriteApi;
import cn.zenrevik.unkeep.base.utils.FavoriteParser;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import event.EventCenter;
import favorite.FavoriteData;
import v2.LibInitializer;

/**
 * Holds no instance state; every fetch builds its own handle, URL and HTTP session, so calls do
 * not share anything.
 */
public class UserFavoriteManager implements IUserFavoriteMgr {

    private static final String LOG_TAG = "IUserFavoriteMgr";
    private static final String NOT_LOGGED_IN_MSG = "未登录";

    static {
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
    }

    /**
     * 获取各种收藏（歌手、专辑、歌单）
     *
     * @param favoriteType 收藏的类型
     * @param page         第几页
     * @param pageSize     每一页的数目
     * @param callback     获取数据后的回调
     */
    @Override
    public RequestHandle<UserFavoriteApi.FetchCallback> fetchUserFavorite(
            FavoriteType favoriteType, int page, int pageSize, UserFavoriteApi.FetchCallback callback) {
        // When this bit is set and SwordProxy supports call 13911, its result is returned as the
        // handle and none of the checks or the request below run.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1738] >> 6 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{favoriteType, page, pageSize, callback}, this, 13911);
            if (swordProxyResult.isSupported) {
                return (RequestHandle) swordProxyResult.result;
            }
        }
        Logger.info(LOG_TAG, "fetchUserFavorite FavoriteType: " + favoriteType + " page: " + page + " count: " + pageSize);
        // The caller gets this handle back right away; each later result, on this thread or
        // posted, reads the callback back out of it.
        final RequestHandle response = new RequestHandle.Impl<>();
        response.setCallback(callback);

        // Offline and logged-out cases call onResult before fetchUserFavorite returns, so callers
        // must be ready for the callback to fire synchronously.
        if (!NetworkStateUtil.isAvailable()) {
            Logger.warn(LOG_TAG, "fetchUserFavorite fail，net is not available");
            ((UserFavoriteApi.FetchCallback) response.getCallback()).onResult(QukuRequestState.NET_UNAVAILABLE, "网络不可得", null);
            return response;
        }

        // The user is read before the login check but only used after it passes, for the source
        // type passed to the URL builders.
        final UserInfo userInfo = cn.zenrevik.mod.userinfo.UserInfoManager.getUserInfo();
        if (!cn.zenrevik.mod.userinfo.UserInfoManager.isLogin()) {
            Logger.warn(LOG_TAG, "fetchUserFavorite 用户未登录");
            ((UserFavoriteApi.FetchCallback) response.getCallback()).onResult(QukuRequestState.FAILURE, NOT_LOGGED_IN_MSG, null);
            return response;
        }
        String likeListUrl = null;
        // Paging becomes an offset: page 2 with pageSize 20 asks for 20 items from offset 40, so
        // pages count from zero. Artist and Album use the same builder and differ only in the last
        // argument, 4 or 7; SongList uses getPidByUidUrl.
        switch (favoriteType) {
            case Artist:
                likeListUrl = ApiUrlBuilder.getLikeListUrl(userInfo.getSourceType(), pageSize, page * pageSize, 4);
                break;
            case Album:
                likeListUrl = ApiUrlBuilder.getLikeListUrl(userInfo.getSourceType(), pageSize, page * pageSize, 7);
                break;
            case SongList:
                likeListUrl = ApiUrlBuilder.getPidByUidUrl(userInfo.getSourceType(), pageSize, page * pageSize);
                break;
            default:
                break;
        }
        // Any type not handled above leaves the URL null, and an empty URL from a builder ends
        // here too; both report FAILURE without starting a request.
        if (TextUtils.isEmpty(likeListUrl)) {
            Logger.info(LOG_TAG, "fetchUserFavorite url is empty, type " + favoriteType);
            ((UserFavoriteApi.FetchCallback) response.getCallback()).onResult(QukuRequestState.FAILURE, "URL为空", null);
            return response;
        }
        // The switch reassigns likeListUrl, so it is not effectively final and cannot be captured
        // by the anonymous task; this copy can.
        final String requestUrl = likeListUrl;
        KwThreadPool.execute(KwThreadPool.JobType.IMMEDIATELY, new EventCenter.DispatchTask() {

            @Override
            public void call() {
                byte[] switches;
                if (((switches = SwordSwitches.switches1) == null || (switches[1736] >> 6 & 1) <= 0 || !SwordProxy.proxyOneArg(null, this, 13895).isSupported)) {
                    HttpSession httpSession = new HttpSession();
                    // Ten-second timeout, given in milliseconds.
                    httpSession.setTimeout(10000L);
                    final HttpResult result = httpSession.requestGet(requestUrl);
                    Logger.info(LOG_TAG, "fetchUserFavorite httpResult： " + result.isOk() + " code: " + result.code + " msg:" + result.errorDescribe);
                    // Parsing runs on the worker thread; only the delivery of the callback is
                    // posted through EventCenter.
                    if (result.isOk()) {
                        final FavoriteData favorite = FavoriteParser.parse(result.dataToString(), favoriteType);
                        EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                            @Override
                            public void call() {
                                byte[] switches;
                                if (((switches = SwordSwitches.switches1) == null || (switches[1736] >> 2 & 1) <= 0 || !SwordProxy.proxyOneArg(null, this, 13891).isSupported)) {
                                    UserFavoriteApi.FetchCallback favoriteListener = (UserFavoriteApi.FetchCallback) response.getCallback();
                                    // An OK HTTP response whose body FavoriteParser maps to null
                                    // is still reported as FAILURE, not as an empty success.
                                    if (favorite == null) {
                                        favoriteListener.onResult(QukuRequestState.FAILURE, "数据为空", null);
                                    } else {
                                        favoriteListener.onResult(QukuRequestState.SUCCESS, "成功", favorite);
                                    }
                                }
                            }
                        });
                    } else {
                        // The listener and the final result are captured on the worker thread, so
                        // the posted task reports that response's errorDescribe.
                        final UserFavoriteApi.FetchCallback listener = (UserFavoriteApi.FetchCallback) response.getCallback();
                        EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                            @Override
                            public void call() {
                                byte[] switches;
                                if (((switches = SwordSwitches.switches1) == null || (switches[1736] >> 5 & 1) <= 0 || !SwordProxy.proxyOneArg(null, this, 13894).isSupported)) {
                                    listener.onResult(QukuRequestState.FAILURE, result.errorDescribe, null);
                                }
                            }
                        });
                    }
                }
            }
        });
        // Returned before the background request finishes; the outcome arrives later through the
        // callback.
        return response;
    }

}
