package cn.zenrevik.base.bean;

/**
 * One VIP entitlement of the user, as the charge query answers it.
 */
public class VipUserInfo {
    public String nickname;
    public String icon;
    /** When it ends, in ms since the epoch. */
    public long expireTime;
    public int level;
    public int score;
    public int type;
}
