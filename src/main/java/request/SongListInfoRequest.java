/*
 * A BaseRequest that also carries one long id.
 */
package request;

public class SongListInfoRequest extends BaseRequest {
    private long id;

    public long getId() {
        return id;
    }
}
