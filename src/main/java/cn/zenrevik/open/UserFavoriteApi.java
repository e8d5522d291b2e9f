package cn.zenrevik.open;

import cn.zenrevik.mod.quku.QukuRequestState;
import favorite.FavoriteData;

/**
 * The user's favourite artists, albums and song lists.
 */
public interface UserFavoriteApi {
    interface FetchCallback {
        /** @param data the favourites; null unless state is SUCCESS */
        void onResult(QukuRequestState state, String msg, FavoriteData data);
    }
}
