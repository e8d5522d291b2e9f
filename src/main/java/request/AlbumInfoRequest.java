/*
 * A BaseRequest that also carries a single long id.
 */
package request;

public class AlbumInfoRequest extends BaseRequest {
    private long id;

    public long getId() {
        return id;
    }
}
