/*
 * Media request carrying one music id, read through getMusicId with no setter.
 */
package video;

import mediarequest.MediaRequest;

public class VideoByMusicIdParam extends MediaRequest {
    private long musicId;

    public long getMusicId() {
        return musicId;
    }
}
