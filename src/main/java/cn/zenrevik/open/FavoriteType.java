package cn.zenrevik.open;

/**
 * What kind of favourites of the user to fetch.
 */
public enum FavoriteType {
    Artist, Album, SongList
}
