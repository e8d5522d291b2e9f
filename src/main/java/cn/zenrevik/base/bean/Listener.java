package cn.zenrevik.base.bean;

/**
 * The VIP info of a login answer, bound to its UserInfo.
 */
public class Listener {
    private int vipLevel;
    private int vipType = -1;
    /** When the VIP ends, in s since the epoch. */
    private int vipExpire;
    private String nextAvailDate;
    private int mp3;
    private int mkv;
    private int ape;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getVipExpire() {
        return vipExpire;
    }

    public void setVipExpire(int vipExpire) {
        this.vipExpire = vipExpire;
    }

    public void setNextAvailDate(String nextAvailDate) {
        this.nextAvailDate = nextAvailDate;
    }

    public void setMp3(int mp3) {
        this.mp3 = mp3;
    }

    public void setMkv(int mkv) {
        this.mkv = mkv;
    }

    public void setApe(int ape) {
        this.ape = ape;
    }
}
