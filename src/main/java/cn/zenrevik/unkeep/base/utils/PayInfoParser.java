package cn.zenrevik.unkeep.base.utils;

import org.json.JSONObject;

import cn.zenrevik.base.bean.Music;

/**
 * Reads a track's payInfo of a charge answer into the track.
 */
public class PayInfoParser {
    public static void parse(Music music, JSONObject payInfo) {
        if (payInfo != null) {
            music.payType = payInfo.optInt("paytype", music.payType);
        }
    }
}
