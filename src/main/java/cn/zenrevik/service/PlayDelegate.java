package cn.zenrevik.service;

/**
 * What the music player reports back to the app.
 */
public interface PlayDelegate {

    /** How starting a track ended: SUCCESS once it plays, or why it can't. */
    void onPlayResult(ErrorCode code);

    /** Why a track could not be played, or SUCCESS. */
    enum ErrorCode {
        SUCCESS,
        NO_POINT,
        NOCOPYRIGHT,
        NO_COPYRIGHT_LOCATION,
        NETWORK_ERROR,
        NETWORK_ERROR_OOT_START,
        NETWORK_ERROR_OOT_BUFFER,
        NETWORK_ERROR_ANTISTEALING,
        NETWORK_ERROR_DOWNERR,
        FILENOTEXIST,
        DECODE_FAILE,
        NO_DECODER,
        NO_HTTP_URL,
        NO_SDCARD,
        LIMIT_SPACE_DOWNERR,
        NO_SPACE,
        IO_ERROR,
        OTHERDOWNERR,
        NO_NETWORK,
        UNKNOWN,
        ONLYWIFI,
        DOWNWHENPLAY,
        NEED_VIP,
        NEED_TS_VIP,
        NEED_ALBUM,
        NEED_SING_SONG,
        VINYL_NEED_LOGIN,
        NEED_LOGIN,
        PLAYER_ERROR,
        PLAYER_NOT_CONNECTED,
        CHARGE_TIMEOUT,
        FETCH_VIPINFO_FAILED
    }
}
