/*
 * Turns a favourites JSON answer into FavoriteData whose item class follows the requested type,
 * and returns null instead of throwing when the text can't be read.
 */
package cn.zenrevik.unkeep.base.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.zenrevik.base.bean.quku.AlbumInfo;
import cn.zenrevik.base.bean.quku.ArtistInfo;
import cn.zenrevik.base.bean.quku.BaseQukuItem;
import cn.zenrevik.base.bean.quku.SongListInfo;
import cn.zenrevik.open.FavoriteType;
import favorite.FavoriteData;

/**
 * Reads a favourites answer: {"total": n, "list": [{"id", "name", "pic"}, ...]}.
 */
public class FavoriteParser {
    /** @return null when the text is no such answer */
    public static FavoriteData parse(String json, FavoriteType type) {
        try {
            JSONObject root = new JSONObject(json);
            JSONArray list = root.getJSONArray("list");
            // Without "total" the list's own length is used; a two-entry list gives 2.
            FavoriteData data = new FavoriteData(type, root.optInt("total", list.length()));
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                // Artist and Album each get their own item class; any other type, null included,
                // gets SongListInfo.
                BaseQukuItem item = type == FavoriteType.Artist ? new ArtistInfo()
                        : type == FavoriteType.Album ? new AlbumInfo() : new SongListInfo();
                // optString turns missing fields into empty strings.
                item.setId(o.optString("id"));
                item.setName(o.optString("name"));
                item.setPic(o.optString("pic"));
                data.items.add(item);
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
