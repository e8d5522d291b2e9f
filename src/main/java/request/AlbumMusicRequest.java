/*
 * A BaseRequest that also carries one long album id.
 */
package request;

public class AlbumMusicRequest extends BaseRequest {
    private long albumId;

    public long getAlbumId() {
        return albumId;
    }
}
