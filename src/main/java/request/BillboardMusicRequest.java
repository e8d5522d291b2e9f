/*
 * A BaseRequest that also carries one long id.
 */
package request;

public class BillboardMusicRequest extends BaseRequest {
    private long id;

    public long getId() {
        return id;
    }
}
