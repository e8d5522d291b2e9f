/*
 * Turns radio JSON responses into lists of Music or MusicInfo objects. The two list parsers decode
 * the bytes as UTF-8 and return null unless state equals "success", ignoring case. They then store
 * the response offset in ConfigManager under section "quku", key "radio" plus fid, for the next
 * fetch, and run parseMusic or parseMusicInfo on each element of the lists array. Each method may
 * instead return a SwordProxy result when its bit in SwordSwitches.switches1 is set and the proxy
 * reports support.
 */
package cn.zenrevik.mod.radio;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.bean.quku.MusicInfo;
import cn.zenrevik.base.config.ConfigManager;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.Logger2;
import cn.zenrevik.base.util.NumberParser;
import cn.zenrevik.unkeep.base.utils.PayInfoUtils;
import codec.StringEncoder;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioJsonParser {
	private static String LOG_TAG = "RadioJsonParser";

	public static Music parseMusic(JSONObject json) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1470] >> 7 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(json, null, 11768);
			if (result.isSupported) {
				return (Music) result.result;
			}
		}
		if (json == null) {
			Logger2.warn(LOG_TAG, "[getMusicInfo] empty param");
			return null;
		}
		Music music = new Music();

		// Any id that does not parse to a value above zero drops the whole entry with null.
		music.rid = NumberParser.parseLong(json.optString("id"));
		if (music.rid <= 0) {
			Logger2.error(LOG_TAG, "[getMusicInfo] rid invalid: " + json.optString("id"));
			return null;
		}
		music.artist = json.optString("artist");
		music.name = json.optString("songname");
		music.setArtistId(json.optString("artistid"));
        json.optJSONObject("token");
        PayInfoUtils.fillPayInfo(music, json);

        try {
            int paytag = NumberParser.parseInt(json.optString("paytag"));
			music.setPayFlag(paytag);
			// Pay state is the encoded form of a fixed prefix joined with the numeric paytag.
			music.setPayState(StringEncoder.encode("kuwo" + paytag));
			music.tpay = NumberParser.parseInt(json.optString("tpay"));
			json.optInt("fpay", 0);
		} catch (Exception e) {
			Logger.d(LOG_TAG, " m:getMusic " + e.getMessage());
		}
		music.overseasCopyright = json.optString("overseas_copyright");
		music.duration = json.optInt("duration");
		music.album = json.optString("album");
		music.setTraceId(json.optString("traceid"));

		return music;
	}

	public static MusicInfo parseMusicInfo(JSONObject json) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1472] >> 4 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(json, null, 11781);
			if (result.isSupported) {
				return (MusicInfo) result.result;
			}
		}
		if (json == null) {
			Logger2.warn(LOG_TAG, "[getMusicInfo] empty param");
			return null;
		}
		MusicInfo musicInfo = new MusicInfo();
        PayInfoUtils.fillPayInfoFromString(musicInfo, json.optString("payInfo"));
        // The numeric id is stored as the timestamp, and the positive check below applies to it.
        musicInfo.setTimestamp(NumberParser.parseLong(json.optString("id")));
		if (musicInfo.getTimestamp() <= 0) {
			Logger2.error(LOG_TAG, "[getMusicInfo] rid invalid: " + json.optString("id"));
			return null;
		}
		musicInfo.setSinger(json.optString("artist"));
		musicInfo.setName(json.optString("songname"));
		
        try {
            // paytag, tpay and fpay go to setRid, setQuality and setFpay. Below,
            // overseas_copyright, duration and album go to subtitle, sample rate and album.
            musicInfo.setRid( NumberParser.parseInt(json.optString("paytag")));

            musicInfo.setQuality( NumberParser.parseInt(json.optString("tpay")));

            musicInfo.setFpay(json.optString("fpay"));
        } catch (Exception e) {
            Logger.d(LOG_TAG, " m:getMusicInfo " + e.getMessage());
        }
        musicInfo.setSubtitle(json.optString("overseas_copyright"));
        musicInfo.setSampleRate(json.optInt("duration"));
        musicInfo.setAlbum(json.optString("album"));
        return musicInfo;
	}

	/**
	 * 解析数据
	 * 
	 * @param data
	 * @param fid
	 *             查询的radioId
	 * @param traceId
	 *            日志id
	 */
	public static List<Music> parseMusicList(byte[] data, int fid, String traceId) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1469] >> 0 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{data, fid, traceId}, null, 11753);
			if (result.isSupported) {
				return (List<Music>) result.result;
			}
		}
		// Stays null until the state check passes, so null data or text that is not a JSON object
		// gives the caller null rather than an empty list.
		List<Music> musics = null;
		try {
			String content = new String(data, "utf-8");
			JSONObject json = new JSONObject(content);
			String state = json.optString("state");
			if (!"success".equalsIgnoreCase(state)) {
				return null;
			}
			// The offset is saved before lists is read, and an absent offset stores 0. Example:
			// fid 123 with offset 40 stores 40 under radio123, which the next fetchRadioData sends
			// as "&offset=40".
			int offset = json.optInt("offset");
			ConfigManager.setInt("quku", "radio" + fid, offset, false);
			Logger2.e("RadioOffset", "set fid = " + fid + "offset = " + offset);
			JSONArray array = json.optJSONArray("lists");
			// A missing or empty lists array yields an empty list, not null.
			musics = new ArrayList<Music>();
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); ++i) {
					Music m = parseMusic(array.optJSONObject(i));
					if (m != null) {
						m.logId = traceId;
						m.listTraceId = traceId;
					}
					// Entries that parseMusic rejects are still added as null, so list positions
					// match the array.
					musics.add(m);
				}
			}
		} catch (Exception e) {
			Logger.e(LOG_TAG, " m:parse ", e);
		}
		return musics;
	}
	
	/**
	 * Follows the same flow as parseMusicList, including the offset write. It builds MusicInfo
	 * objects instead, sets no trace id and also keeps null entries.
	 */
	public static List<MusicInfo> parseMusicInfoList(byte[] data, int fid) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1471] >> 6 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{data, fid}, null, 11775);
			if (result.isSupported) {
				return (List<MusicInfo>) result.result;
			}
		}
		List<MusicInfo> musicInfos = null;
		try {
			String content = new String(data, "utf-8");
			JSONObject json = new JSONObject(content);
			String state = json.optString("state");
			if (!"success".equalsIgnoreCase(state)) {
				return null;
			}
			int offset = json.optInt("offset");
			ConfigManager.setInt("quku", "radio" + fid, offset, false);
			Logger2.e("RadioOffset", "set fid = " + fid + "offset = " + offset);
			JSONArray array = json.optJSONArray("lists");
			musicInfos = new ArrayList<MusicInfo>();
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); ++i) {
					musicInfos.add(parseMusicInfo(array.optJSONObject(i)));
				}
			}
		} catch (Exception e) {
			Logger.e(LOG_TAG, " m:parseInfo ", e);
		}
		return musicInfos;
	}
}
