package cn.zenrevik.unkeep.vip.bean;

import cn.zenrevik.unkeep.vip.charge.MusicChargeConstant.MusicQualityType;

/**
 * The download entitlements of one quality; the last line's bitrate and format count.
 */
public class DownloadAuthInfo extends QualityAuthInfo {
    public DownloadAuthInfo(MusicQualityType qualityType) {
        super(qualityType);
    }

    @Override
    public boolean isReversed() {
        return true;
    }
}
