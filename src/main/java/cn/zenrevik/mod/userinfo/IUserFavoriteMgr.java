/*
 * Declares one request, a page of the user's favourites of one kind, answered through the given
 * callback.
 */
package cn.zenrevik.mod.userinfo;

import cn.zenrevik.open.FavoriteType;
import cn.zenrevik.open.RequestHandle;
import cn.zenrevik.open.UserFavoriteApi;

public interface IUserFavoriteMgr {
    RequestHandle<UserFavoriteApi.FetchCallback> fetchUserFavorite(
            FavoriteType favoriteType, int page, int pageSize, UserFavoriteApi.FetchCallback callback);
}
