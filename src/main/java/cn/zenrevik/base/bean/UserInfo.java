/*
 * Holds the signed-in user through setters: the numeric ids, the session id, the login kind,
 * profile strings and counts, and a bound Listener that carries the VIP details. Several accessors
 * reach fields under other names. getSourceType and getUid share uid, getSessionId and getSid
 * share sessionId, getNickname and setNickname carry loginCode, and getEmail and setEmail carry
 * nickName. The constants name the user-id states, the numeric login kinds and the string codes
 * those kinds are saved under.
 */
package cn.zenrevik.base.bean;

/**
 * The signed-in user: uid and session of the sign-in service, profile, login kind and VIP info.
 */
public class UserInfo {
    /** The user id state of a logged-in user. */
    public static final int STATUS_ONE = 1;
    /**
     * An alias of STATUS_ONE, so a state of 1 matches both names.
     */
    public static final int STATE_LOGIN = STATUS_ONE;
    public static final int STATUS_TWO = 2;
    public static final int FLAG_NONE = 0;

    /** The login kinds a LoginResultHandler is made for; 0 is the silent auto login. */
    public static final int LOGIN_TYPE_1 = 1;
    /**
     * The numeric kinds are not contiguous: 5 and 9 to 14 have no constant.
     */
    public static final int LOGIN_TYPE_2 = 2;
    public static final int LOGIN_TYPE_3 = 3;
    public static final int LOGIN_TYPE_4 = 4;
    public static final int LOGIN_TYPE_6 = 6;
    public static final int LOGIN_TYPE_7 = 7;
    public static final int LOGIN_TYPE_8 = 8;
    public static final int LOGIN_TYPE_15 = 15;

    /** The login kinds as saved under "login_type". */
    public static final String CODE_0 = "0";
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";
    public static final String CODE_9 = "9";
    /**
     * Holds the same string as CODE_9, so equals() cannot tell the two apart.
     */
    public static final String CODE_9_COPY = CODE_9;

    /**
     * Read by both getSourceType and getUid. setSourceType is the only setter that writes it, so
     * giving a source type also sets the value getUid returns.
     */
    private int uid;
    private String sessionId;
    /**
     * Kept apart from uid, with its own getter and setter, so setUserId leaves getUid unchanged.
     */
    private int userId;
    private int vipType;
    private int sex;
    /**
     * Written by setNickname and read by getNickname. It holds one of the CODE_ login-kind
     * strings.
     */
    private String loginCode;
    private String pictureUrl;
    private String userName;
    /**
     * Written by setEmail and read by getEmail, whose comment calls it the name shown for the
     * user.
     */
    private String nickName;
    private String mobile;
    private boolean verified;
    /**
     * Null until bindListener runs. Only the reference is stored, so later changes made to that
     * Listener are seen through getVipInfo.
     */
    private Listener vipInfo;
    private String birthday, pwdEmail, sysTag, constellation, resource, qrCode, passwordAnswer,
            registerTime, passwordQuestion, residentCity, address, pic, pwdPhone, qq, signature, fansCount;
    private int followCount, score, gender;

    public int getSourceType() {
        return uid;
    }

    public void setSourceType(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the same value as getSessionId, since both read sessionId.
     */
    public String getSid() {
        return sessionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /** The login kind, one of the CODE_ values. */
    public void setNickname(String loginCode) {
        this.loginCode = loginCode;
    }

    public String getNickname() {
        return loginCode;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** The name shown for the user. */
    public String getEmail() {
        return nickName;
    }

    public void setEmail(String nickName) {
        this.nickName = nickName;
    }

    /** The password kept for the next login when the user asked for it to be remembered. */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void bindListener(Listener vipInfo) {
        this.vipInfo = vipInfo;
    }

    public Listener getVipInfo() {
        return vipInfo;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPwdEmail(String pwdEmail) {
        this.pwdEmail = pwdEmail;
    }

    public void setSysTag(String sysTag) {
        this.sysTag = sysTag;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setPasswordAnswer(String passwordAnswer) {
        this.passwordAnswer = passwordAnswer;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setPasswordQuestion(String passwordQuestion) {
        this.passwordQuestion = passwordQuestion;
    }

    public void setResidentCity(String residentCity) {
        this.residentCity = residentCity;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPwdPhone(String pwdPhone) {
        this.pwdPhone = pwdPhone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
