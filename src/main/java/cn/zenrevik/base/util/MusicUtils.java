/*
 * Helpers around the Music bean: which audio qualities a track may be played or downloaded at, the
 * effective play quality, lossless and ogg detection, hashed keys, and conversion between Music
 * and PlayContent through a string-keyed extras map. Quality checks funnel through two private
 * routines. checkQualityAvailable reads the pay flag strings and checkOnlineQuality reads the
 * plain flag strings. Both take the digit at the quality's index in the flag string, where 0 means
 * allowed. Both fall back to bits of a charge type via VipStatusChecker when there are no flags or
 * no index map. Each non-trivial method first offers the call to SwordProxy, as in GsonFactory.
 */
package cn.zenrevik.base.util;

import android.text.TextUtils;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.bean.MusicQuality;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.bean.PlayContent;
import cn.zenrevik.unkeep.mod.userinfo.vip.VipStatusChecker;
import cn.zenrevik.unkeep.service.downloader.DownloadQualityHelper;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.Map;

import hashing.StringHasher;
import v2.LibInitializer;

public class MusicUtils {
    private static final String TAG;
    /**
     * Appended after a '|' to the value hashed in buildKey.
     */
    public static final Long HASH_SEED;

    static {
        TAG = "MusicUtils";
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        HASH_SEED = Long.valueOf(2_996_192_835L);
    }

    /**
     * A null music gives false. A rid of zero or below is accepted at once and has its
     * selectedQuality forced to AUTO, so the caller's object is changed. Any other track is
     * checked by DownloadQualityHelper against AUTO.
     */
    public static boolean checkMusicQuality(Music music) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1259] >> 1 & 1) > 0 && (result = SwordProxy.proxyOneArg(music, null, 10074)).isSupported) {
            return ((Boolean)result.result).booleanValue();
        }

        Logger.log("MusicUtils", "checkMusicQuality: " + music);
        if(music == null) {
            return false;
        }
        if(music.rid <= 0) {
            music.selectedQuality = MusicQuality.AUTO;
            return true;
        }
        return DownloadQualityHelper.checkQuality(music, MusicQuality.AUTO);
    }

    public static int getBit(int value, int startIndex) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1256] >> 1 & 1) > 0 && (result = SwordProxy.proxyMoreArgs(new Object[]{value, startIndex}, null, 10050)).isSupported) {
            return ((int)(((Integer)result.result)));
        }

        // Bits are counted from the binary string without leading zeros, so for value 5 ("101",
        // length 3), index 2 gives 1 and index 3 gives 0. A negative value always has length 32,
        // and 0 has length 1.
        int bitCount = Integer.toBinaryString(value).length();
        // Indexes outside the range return 0 rather than letting the shift operator wrap a
        // negative or large index.
        if(startIndex >= 0 && startIndex < bitCount) {
            return value >> startIndex & 1;
        }
        return 0;
    }

    public static String getMusicKey(Music music) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1234] >> 2 & 1) > 0 && (result = SwordProxy.proxyOneArg(music, null, 9875)).isSupported) {
            return ((String)result.result);
        }
        // The same prefixed-charge-type hash is recomputed in checkQualityAvailable and isVipOnly,
        // where it is compared with music.getExt(). Changing the format here without changing
        // those calls breaks the match.
        return StringHasher.hash("kuwo" + music.getChargeType());
    }

    /**
     * Resolution order: a null selectedQuality counts as AUTO, AUTO is replaced by QualityUtils'
     * default, and the result is passed through QualityUtils.adjustQuality only when its ordinal
     * is above 0 and the track has a limit quality other than AUTO. A null music gives ordinal 0.
     */
    public static int getPlayQuality(Music music) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1259] >> 3 & 1) > 0 && (result = SwordProxy.proxyOneArg(music, null, 10076)).isSupported) {
            return ((int)(((Integer)result.result)));
        }
        if(music == null) {
            return 0;
        }
        MusicQuality autoQuality = MusicQuality.AUTO;
        MusicQuality quality = music.selectedQuality;
        if(quality == null) {
            quality = autoQuality;
        }
        MusicQuality defaultQuality = QualityUtils.getDefaultQuality();
        if(quality == autoQuality) {
            quality = defaultQuality;
        }
        if(quality.ordinal() > 0 && music.getLimitQuality() != autoQuality) {
            quality = QualityUtils.adjustQuality(quality, music);
        }
        return quality.ordinal();
    }

    public static String buildKey(int value) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1256] >> 7 & 1) > 0 && (result = SwordProxy.proxyOneArg(value, null, 10056)).isSupported) {
            return ((String)result.result);
        }
        // The hashed input is the value, a '|', then HASH_SEED. For example, value 7 hashes the
        // text "7|" followed by the seed.
        return StringHasher.hash(NumberParser.format("%s|%s", value, MusicUtils.HASH_SEED));
    }

    private static int getDigitAt(String value, int index) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1256] >> 5 & 1) > 0 && (result = SwordProxy.proxyMoreArgs(new Object[]{value, index}, null, 10054)).isSupported) {
            return ((int)(((Integer)result.result)));
        }
        // Reads a single character, so index must lie within the string. Callers pass 0 when a
        // quality has no entry in the index map, which reads the first flag digit.
        return NumberParser.parseInt(value.substring(index, index + 1), 1);
    }

    public static boolean isQualityAvailable(Music music, MusicQuality musicQuality) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1254] >> 6 & 1) > 0 && (result = SwordProxy.proxyMoreArgs(new Object[]{music, musicQuality}, null, 10039)).isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        // Play check: uses the pay flags and the track's own charge type.
        return MusicUtils.checkQualityAvailable(false, music, music.getChargeType(), musicQuality);
    }

    /**
     * Music must be non-null, since isFreeMusic dereferences it. A rid of zero or below is always
     * available. Otherwise type 1 is refused. When flags and an index map exist, they decide
     * alone. Type 3 without them is refused.
     */
    private static boolean checkQualityAvailable(boolean isDownloadingQuality, Music music, int vipType, MusicQuality musicQuality) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1255] >> 0 & 1) > 0 && (result = SwordProxy.proxyMoreArgs(new Object[]{isDownloadingQuality, music, vipType, musicQuality}, null, 10041)).isSupported) {
            return ((Boolean)result.result).booleanValue();
        }

        if(MusicUtils.isFreeMusic(music)) {
            return true;
        }
        if(music.type == 1) {
            return false;
        }
        String flags = music.playPayFlags;
        if(isDownloadingQuality) {
            flags = music.downloadPayFlags;
        }
        if(!TextUtils.isEmpty(flags)) {
            Map<String, Integer> qualityIndexMap = music.getQualityIndexMap();
            if(qualityIndexMap != null) {
                Integer index = qualityIndexMap.get(musicQuality.getKey());
                int digitIndex = index == null ? 0 : index.intValue();
                boolean allowed = MusicUtils.getDigitAt(flags, digitIndex) == 0;
                // PERFECT and any quality ranked at or above it are refused on this path even when
                // the flag digit is 0.
                return musicQuality.compareLevel(MusicQuality.PERFECT) < 0 ? allowed : false;
            }
        }
        if(music.type == 3) {
            return false;
        }
        String str = StringHasher.hash("kuwo" + music.getChargeType());
        // The charge-type bit is checked only when the hash matches the ext value. For a quality
        // with ordinal 2, the bit index is 2 - 1 + 4 = 5. A set bit makes ret true.
        boolean ret = str != null && str.equals(music.getExt()) && VipStatusChecker.checkBit(vipType, musicQuality.ordinal() - 1 + 4) != 0;
        // The result is the negation: a quality below PERFECT is allowed unless the verified
        // charge type has that quality's bit set.
        return musicQuality.compareLevel(MusicQuality.PERFECT) < 0 ? !ret : false;
    }

    public static boolean isLossless(Music music, String path) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1259] >> 6 & 1) > 0 && (result = SwordProxy.proxyMoreArgs(new Object[]{music, path}, null, 10079)).isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        if(music == null) {
            return false;
        }
        // Type 1 counts as lossless regardless of format. Type 3 is judged by the file extension
        // of path, not by music.format.
        if(music.type == 1) {
            return true;
        }
        if("flac".equalsIgnoreCase(music.format)) {
            return true;
        }
        if(music.type == 3) {
            return "flac".equalsIgnoreCase(PathUtils.getExtension(path));
        }
        return false;
    }

    private static boolean isFreeMusic(Music music) {
        // A rid of zero or below is what every quality check treats as free.
        return music.rid <= 0;
    }

    public static boolean isRestricted(Music music) {
        return false;
    }

    public static boolean isOgg(Music music) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1260] >> 0 & 1) > 0 && (result = SwordProxy.proxyOneArg(music, null, 10081)).isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        if(music == null) {
            return false;
        }
        return "ogg".equalsIgnoreCase(music.format);
    }

    public static boolean canDownloadQuality(Music music, MusicQuality musicQuality) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1254] >> 4 & 1) > 0 && (result = SwordProxy.proxyMoreArgs(new Object[]{music, musicQuality}, null, 10037)).isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        // Download check: uses the download pay flags and downloadChargeType instead of the play
        // values.
        return MusicUtils.checkQualityAvailable(true, music, music.downloadChargeType, musicQuality);
    }

    public static boolean canDownloadOnlineQuality(Music music, MusicQuality musicQuality) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1252] >> 4 & 1) > 0 && (result = SwordProxy.proxyMoreArgs(new Object[]{music, musicQuality}, null, 10021)).isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        // Like canDownloadQuality, but routed through checkOnlineQuality, so the plain download
        // flags are read rather than the pay flags.
        return MusicUtils.checkOnlineQuality(true, music, music.downloadChargeType, musicQuality);
    }

    public static boolean canPlayFluent(Music music) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1251] >> 4 & 1) > 0 && (result = SwordProxy.proxyOneArg(music, null, 10013)).isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        // Free tracks pass before the disabled flag is examined, so a disabled track with rid of
        // zero or below still returns true.
        if(MusicUtils.isFreeMusic(music)) {
            return true;
        }
        if(music.disabled) {
            return false;
        }
        return MusicUtils.canPlayQuality(music, MusicQuality.FLUENT);
    }

    public static boolean canPlayQuality(Music music, MusicQuality quality) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1253] >> 0 & 1) > 0 && (result = SwordProxy.proxyMoreArgs(new Object[]{music, quality}, null, 10025)).isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        return MusicUtils.checkOnlineQuality(false, music, music.getChargeType(), quality);
    }

    /**
     * A disabled track is always refused. The flag path matches checkQualityAvailable, except that
     * it reads playFlags or downloadFlags. Without flags, type 3 is refused, and other types use
     * the charge-type bit at ordinal minus 1, with no hash check.
     */
    private static boolean checkOnlineQuality(boolean isDownloading, Music music, int vipType, MusicQuality musicQuality) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1253] >> 3 & 1) > 0 && (result = SwordProxy.proxyMoreArgs(new Object[]{isDownloading, music, vipType, musicQuality}, null, 10028)).isSupported) {
            return ((Boolean)result.result).booleanValue();
        }

        if(music.disabled) {
            return false;
        }
        String flags = music.playFlags;
        if(isDownloading) {
            flags = music.downloadFlags;
        }
        if(!TextUtils.isEmpty(flags)) {
            Map<String, Integer> qualityIndexMap = music.getQualityIndexMap();
            if(qualityIndexMap != null) {
                Integer index = qualityIndexMap.get(musicQuality.getKey());
                int digitIndex = index == null ? 0 : index.intValue();
                boolean allowed = MusicUtils.getDigitAt(flags, digitIndex) == 0;
                return musicQuality.compareLevel(MusicQuality.PERFECT) < 0 ? allowed : false;
            }
        }
        if(music.type == 3) {
            return false;
        }
        // Here a clear bit means allowed. For example, a quality with ordinal 1 tests bit 0 of
        // vipType.
        boolean allowed = VipStatusChecker.checkBit(vipType, musicQuality.ordinal() - 1) == 0;
        return musicQuality.compareLevel(MusicQuality.PERFECT) < 0 ? allowed : false;
    }

    public static boolean isVipOnly(Music music) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1251] >> 7 & 1) > 0 && (result = SwordProxy.proxyOneArg(music, null, 10016)).isSupported) {
            return ((Boolean)result.result).booleanValue();
        }

        // A track counts as VIP-only only if it cannot play at FLUENT, its charge-type hash
        // matches its ext value, and bit 16 of the charge type is clear. Any other case gives
        // false.
        if(!MusicUtils.canPlayFluent(music)) {
            String local = StringHasher.hash("kuwo" + music.getChargeType());
            return local != null && local.equals(music.getExt()) ? VipStatusChecker.checkBit(music.getChargeType(), 16) == 0 : false;
        }
        return false;
    }

    public static PlayContent toPlayContent(Music music) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1257] >> 1 & 1) > 0 && (result = SwordProxy.proxyOneArg(music, null, 10058)).isSupported) {
            return ((PlayContent)result.result);
        }

        PlayContent content = new PlayContent();
        content.id = music.rid;
        content.name = music.name;
        content.filePath = music.filePath;
        content.duration = music.duration;
        // Maps type 1, 2, 3 to content types 3, 7, 8. Every other type, including 0, becomes 1, so
        // an unknown type comes back as 0 after fromPlayContent.
        if(music.type == 1) {
            content.contentType = 3;
        }
        else if(music.type == 2) {
            content.contentType = 7;
        }
        else if(music.type == 3) {
            content.contentType = 8;
        }
        else {
            content.contentType = 1;
        }

        // These extras keys must match the ones read in fromPlayContent. ext1 carries the disabled
        // flag, and the limit quality and mode are stored as enum ordinals.
        content.put("ext", music.getExt());
        content.put("ext1", music.disabled);
        content.put("ext3", music.ext3);
        content.put("ext4", music.ext4);
        content.put("ext5", music.ext5);
        content.put("ext6", music.ext6);
        content.put("ext7", music.ext7);
        content.put("ext8", music.ext8);
        content.put("limitQuality", music.getLimitQuality().ordinal());
        content.put("limitQualityMode", music.getLimitQualityMode().ordinal());
        content.put("payVersion", music.payVersion);
        content.put("chargeType", music.getChargeType());
        content.put("verifyExt6", music.getVerifyExt6());
        content.put("source", music.source);
        content.put("mTimestamp", music.timestamp);
        content.put("mLinkInfo", music.linkInfo);
        content.put("mPlayLinkInfo", music.playLinkInfo);
        content.put("mDownLinkInfo", music.downLinkInfo);
        content.put("artist", music.artist);
        content.put("album", music.album);
        content.put("tryStopTime", music.tryStopTime);
        content.put("tryStartTime", music.tryStartTime);
        content.put("netResource", music.getNetResource());
        content.put("isLimitedExemption", music.limitedExemption);
        content.put("mLimitFreePlayLinkInfo", music.limitFreePlayLinkInfo);
        return content;
    }

    public static Music fromPlayContent(PlayContent content) {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1258] >> 1 & 1) > 0 && (result = SwordProxy.proxyOneArg(content, null, 10066)).isSupported) {
            return ((Music)result.result);
        }

        Music music = new Music();
        // The reverse of the mapping in toPlayContent. Any other content type is logged and yields
        // null, so callers must handle a null Music.
        if(content.contentType == 3) {
            music.type = 1;
        }
        else if(content.contentType == 7) {
            music.type = 2;
        }
        else if(content.contentType == 8) {
            music.type = 3;
        }
        else if(content.contentType == 1) {
            music.type = 0;
        }
        else {
            Logger.log(MusicUtils.TAG, "playContent content type " + content.contentType + " is not music");
            return null;
        }

        music.rid = content.id;
        music.name = content.name;
        music.filePath = content.filePath;
        music.duration = content.duration;
        music.artist = content.getString("artist");
        music.album = content.getString("album");
        music.setExt(content.getString("ext"));
        music.disabled = content.getBoolean("ext1");
        music.ext3 = content.getBoolean("ext3");
        music.ext4 = content.getBoolean("ext4");
        music.ext5 = content.getFloat("ext5");
        music.ext6 = content.getBoolean("ext6");
        music.ext7 = content.getBoolean("ext7");
        music.ext8 = content.getBoolean("ext8");
        int limitQuality = content.getInt("limitQuality");
        // Only ordinals from FLUENT through ZPLY are restored. Any other stored number falls back
        // to AUTO rather than indexing values() out of range.
        if(limitQuality >= MusicQuality.FLUENT.ordinal() && limitQuality <= MusicQuality.ZPLY.ordinal()) {
            music.setLimitQuality(MusicQuality.values()[limitQuality]);
        }
        else {
            music.setLimitQuality(MusicQuality.AUTO);
        }
        music.setLimitQualityMode(Music.LimitQualityMode.fromOrdinal(content.getInt("limitQualityMode")));
        music.payVersion = content.getInt("payVersion");
        music.setChargeType(content.getInt("chargeType"));
        music.setVerifyExt6(content.getString("verifyExt6"));
        music.source = content.getString("source");
        music.timestamp = content.getLong("mTimestamp");
        music.linkInfo = content.getString("mLinkInfo");
        music.playLinkInfo = content.getString("mPlayLinkInfo");
        music.downLinkInfo = content.getString("mDownLinkInfo");
        music.tryStartTime = content.getInt("tryStartTime");
        music.tryStopTime = content.getInt("tryStopTime");
        music.setNetResource(content.getString("netResource"));
        music.limitedExemption = content.getBoolean("isLimitedExemption");
        music.limitFreePlayLinkInfo = content.getString("mLimitFreePlayLinkInfo");
        return music;
    }
}
