/*
 * A BaseRequest carrying album ids as one string, not an array.
 */
package request;

public class AlbumPayInfoParam extends BaseRequest {
    private String albumIds;

    public String getAlbumIds() {
        return albumIds;
    }
}
