/*
 * Media request carrying a first and a second id, both read-only longs defaulting to 0.
 */
package video;

import mediarequest.MediaRequest;

public class VideoCategoryParam extends MediaRequest {
    private long firstId;

    public long getFirstId() {
        return firstId;
    }

    private long secondId;

    public long getSecondId() {
        return secondId;
    }
}
