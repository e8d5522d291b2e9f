/*
 * Media request naming an mv id and a rate string, both read-only through getters.
 */
package video;

import mediarequest.MediaRequest;

public class VideoUrlParam extends MediaRequest {
    private long mvId;

    public long getMvId() {
        return mvId;
    }

    private String rate;

    public String getRate() {
        return rate;
    }
}
