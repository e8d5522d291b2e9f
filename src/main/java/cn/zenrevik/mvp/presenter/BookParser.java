/*
 * Turns the audiobook server's JSON into BookBean objects. parseBook reads one object leniently;
 * parseBooks requires a "list" array and wraps the books with a total.
 */
package cn.zenrevik.mvp.presenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.bean.ArtistBean;
import cn.zenrevik.bean.BookBean;

/**
 * Reads the books of the audiobook answers.
 */
public class BookParser {

    public static BookBean parseBook(JSONObject item) {
        BookBean book = new BookBean();
        // opt reads never throw: a missing number becomes 0 and a missing string "".
        book.mBookId = item.optLong("id");
        book.mName = item.optString("name");
        book.mImgUrl = item.optString("img");
        book.mTitle = item.optString("desc");
        book.mCount = item.optInt("chapters");
        book.mPlayCount = item.optLong("playCount");
        // "desc" fills both mTitle and desc.
        book.desc = item.optString("desc");
        book.rankInfo = item.optString("rankInfo");
        book.rankId = item.optInt("rankIndex");
        book.rankChildId = item.optInt("rankChildId");
        // An artist list is made only when the key exists, and then it holds one artist named by
        // that string. Otherwise artistBeans is left as the bean had it.
        if (item.has("artist")) {
            ArtistBean artist = new ArtistBean();
            artist.name = item.optString("artist");
            book.artistBeans = new ArrayList<>();
            book.artistBeans.add(artist);
        }
        return book;
    }

    public static KwList<BookBean> parseBooks(JSONObject json) throws Exception {
        // A missing "list" throws, and request then hands the callback null.
        JSONArray array = json.getJSONArray("list");
        List<BookBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(parseBook(array.getJSONObject(i)));
        }
        // Without a "total" field the total is the count of books on this page.
        return new KwList<>(list, json.optInt("total", list.size()));
    }
}
