package cn.zenrevik.unkeep.base.utils;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.bean.quku.MusicInfo;

import org.json.JSONObject;

/** Reads a track's pay type from the "payInfo" object that song replies carry. */
public class PayInfoUtils {
    public static void fillPayInfo(Music music, JSONObject json) {
        JSONObject payInfo = json == null ? null : json.optJSONObject("payInfo");
        if (payInfo != null) {
            music.payType = payInfo.optInt("payType", music.payType);
        }
    }

    public static void fillPayInfoFromString(MusicInfo info, String payInfo) {
        try {
            if (payInfo != null && !payInfo.isEmpty()) {
                info.setPayType(new JSONObject(payInfo).optInt("payType"));
            }
        } catch (Exception e) {
            // no pay info: the item keeps its pay type
        }
    }
}
