package cn.zenrevik.base.util;

/**
 * The audiobook charge queries.
 */
public class ChargeUtil {
    /** Where a chapter charge query comes from. */
    public enum TsChargeEntrance {
        /** Play of chapters. */
        PLAY,
        /** Download of chapters. */
        DOWNLOAD,
        /** Which chapters of a book may be downloaded, asked by the book's id. */
        QUERY_DOWNLOAD_BY_BOOKID
    }

    /** A chapter that is not free has to be paid for. */
    public static boolean isChargeable(cn.zenrevik.bean.ChapterBean chapter) {
        return chapter != null && chapter.mPayType != 0;
    }
}
