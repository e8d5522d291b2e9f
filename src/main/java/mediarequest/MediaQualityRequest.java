/*
 * A MusicQualityRequest carrying an id array; getIds hands out the array itself.
 */
package mediarequest;

import request.MusicQualityRequest;

public class MediaQualityRequest extends MediaRequest implements MusicQualityRequest {
    private long[] ids;

    public long[] getIds() {
        return ids;
    }
}
