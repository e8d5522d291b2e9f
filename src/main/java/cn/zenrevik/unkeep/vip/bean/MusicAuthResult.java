package cn.zenrevik.unkeep.vip.bean;

import java.io.Serializable;

import cn.zenrevik.unkeep.vip.charge.MusicChargeConstant.MusicChargeType;

/**
 * What the user may do with one quality of a track: its charge type and the VIP, album and song
 * entitlements it rests on.
 */
public class MusicAuthResult implements Serializable {
    public MusicChargeType chargeType;
    public int vipBitrate;
    public int vipAuth;
    public String vipPolicy;
    public double vipPrice;
    public int albumBitrate;
    public int songBitrate;
}
