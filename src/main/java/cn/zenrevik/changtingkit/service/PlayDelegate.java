package cn.zenrevik.changtingkit.service;

/**
 * What the audiobook player reports back to the app.
 */
public interface PlayDelegate {

    /** Why a chapter could not be played. */
    enum ErrorCode {
        SUCCESS,
        USER_NOT_LOGIN,
        /** The chapter asks for SVIP or a purchase the user lacks. */
        NEED_PAY,
        /** The player could not start the chapter's file. */
        PLAYER_ERROR
    }
}
