/*
 * Reads a catalogue XML page from bytes with a pull parser that looks only at start tags. The root
 * tag creates the OnlineResult and fills its header fields, and each later music or list tag adds
 * one item to it. It returns null when there is no root tag or when parsing throws; the throw is
 * logged with the type, which has no other use here.
 */
package cn.zenrevik.unkeep.mod.quku;

import android.util.Xml;

import cn.zenrevik.base.bean.quku.BaseQukuItem;
import cn.zenrevik.base.bean.quku.MusicInfo;
import cn.zenrevik.base.bean.quku.SongListInfo;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.util.NumberParser;

import java.io.ByteArrayInputStream;

import model.OnlineResult;

import org.xmlpull.v1.XmlPullParser;

/** Reads a catalogue XML page: the root's id, name, total and start, then its music and list items. */
public class OnlineParser {
    private static final String TAG = "OnlineParser";

    public static OnlineResult parse(OnlineType type, byte[] data) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(data), "utf-8");
            OnlineResult result = null;
            // Tags other than root, music and list are skipped at any depth, and nesting is not
            // checked.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                // A second root tag replaces the result and drops the items read so far.
                if ("root".equals(tag)) {
                    result = new OnlineResult();
                    result.id = NumberParser.parseLong(parser.getAttributeValue(null, "id"));
                    result.name = parser.getAttributeValue(null, "name");
                    result.total = NumberParser.parseInt(parser.getAttributeValue(null, "total"));
                    result.start = NumberParser.parseInt(parser.getAttributeValue(null, "start"));
                } else if (result != null && ("music".equals(tag) || "list".equals(tag))) {
                    BaseQukuItem item;
                    if ("music".equals(tag)) {
                        MusicInfo music = new MusicInfo();
                        // A music tag's id is read twice: as a number for the rid here, and below
                        // as the item's string id.
                        music.setRid(NumberParser.parseInt(parser.getAttributeValue(null, "id")));
                        music.setSinger(parser.getAttributeValue(null, "artist"));
                        music.setArtistId(parser.getAttributeValue(null, "artistid"));
                        music.setAlbum(parser.getAttributeValue(null, "album"));
                        music.setDuration(NumberParser.parseLong(parser.getAttributeValue(null, "duration")));
                        item = music;
                    } else {
                        item = new SongListInfo();
                        item.setPic(parser.getAttributeValue(null, "pic"));
                    }
                    // Applies to both kinds of item; a missing attribute gives null from
                    // getAttributeValue.
                    item.setId(parser.getAttributeValue(null, "id"));
                    item.setName(parser.getAttributeValue(null, "name"));
                    result.items.add(item);
                }
            }
            return result;
        } catch (Exception e) {
            Logger.e(TAG, " m:parse " + type, e);
            return null;
        }
    }
}
