/*
 * Media request carrying one mv id, readable through getMvId only.
 */
package video;

import mediarequest.MediaRequest;

public class VideoRateInfoParam extends MediaRequest {
    private long mvId;

    public long getMvId() {
        return mvId;
    }
}
