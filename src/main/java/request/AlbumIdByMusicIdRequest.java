/*
 * A BaseRequest that also carries one long music id.
 */
package request;

public class AlbumIdByMusicIdRequest extends BaseRequest {
    private long musicId;

    public long getMusicId() {
        return musicId;
    }
}
