package cn.zenrevik.unkeep.vip.charge;

import v2.LibInitializer;

public class MusicChargeConstant {

    public static long initTime;

    static {
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
    }

    public enum MusicQualityType {

        ZPLY, // 臻品乐音,
        ZPGA501, // 501，
        DB, // 杜比全景声,
        HR, // 高解析无损,
        F, // 无损,
        S,// 超高品
        H, // 高品,
        L // 标品,
    }

    public enum MusicChargeType {

        VIP, // 会员鉴权成功
        ALBUM, // 专辑鉴权成功
        SONG, // 单曲鉴权成功
        FREE, // 免费
        VIP_BUY, // 需购买会员
        SONG_BUY, // 需购买单曲
        ALBUM_BUY, // 需购买专辑
        SONG_VIP, // 单曲购买或会员
        ALBUM_VIP, // 专辑购买或会员
        OVERSEAS_PAY, // 境外收费档

    }

    public enum MusicChargeEntrance {

        // 单曲顿点下载
        SINGLE_DOWNLOAD,
        // 单曲批量下载，歌曲下载
        BATCH_DOWNLOAD,
        // 试听单曲
        SINGLE_LISTEN,
        // 批量播放列表
        BATCH_LISTEN,
        // 单曲加歌单
        SINGLE_ADD_LIST,
        // 多选歌曲加歌单
        BATCH_ADD_LIST,
        // 单曲添加喜欢列表
        SINGLE_FAVORITE_MUSIC,
        // 多选添加喜欢列表
        BATCH_COLLECT_LIST,
        // 切歌自动播放检测已缓存的
        AUTO_PLAY_CHECK_HAS_CACHE,
        // 切歌自动播放检测未缓存
        AUTO_PLAY_CHECK_NO_CACHE,
        // 音乐自动下载
        MUSIC_AUTO_DOWNLOAD,
        // 点击下载时检测
        MUSIC_CLICK_DOWNLOAD,
        // 单曲合唱/U点
        SINGLE_INTERCUT,
        // 批量合唱/U点
        BATCH_INTERCUT

    }

    /**
     * 鉴权类型
     */
    public enum AuthType {
        PLAY, // 可播放
        DOWNLOAD, // 可下载
        EXPORT, // 可导出
    }

}
