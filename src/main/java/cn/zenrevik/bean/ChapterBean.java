package cn.zenrevik.bean;

import java.io.Serializable;

/**
 * A chapter of an audiobook, with what its charge query allows.
 */
public class ChapterBean implements Serializable {
    public long mRid;
    public long mBookId;
    public String mName;
    /** 0 free, 2 paid by purchase, 3 paid by SVIP. */
    public int mPayType;
    public boolean canplay;
    public boolean candownload;

    @Override
    public String toString() {
        return "ChapterBean{rid=" + mRid + ", bookId=" + mBookId + ", name=" + mName + "}";
    }

    /** Free for a limited time, as the chapter's charge query answered. */
    public boolean isLimitFree;
    public boolean playable;
    public boolean downloadable;

    public String mReleaseData;
    public long mPlayNum;
    public int mDuration;

    /** Which download label a chapter shows: free, VIP or paid. */
    public enum DownIconType {
        NORMAL, VIP, MONEY
    }

    public DownIconType getDownIcon() {
        return mPayType == 3 ? DownIconType.VIP : mPayType == 2 ? DownIconType.MONEY : DownIconType.NORMAL;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChapterBean && ((ChapterBean) o).mRid == mRid;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mRid);
    }
}
