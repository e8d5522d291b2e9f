package cn.zenrevik.unkeep.vip.bean;

import cn.zenrevik.unkeep.vip.charge.MusicChargeConstant.MusicQualityType;

/**
 * The listen entitlements of one quality; the first line's bitrate and format count.
 */
public class ListenAuthInfo extends QualityAuthInfo {
    public ListenAuthInfo(MusicQualityType qualityType) {
        super(qualityType);
    }

    @Override
    public boolean isReversed() {
        return false;
    }
}
