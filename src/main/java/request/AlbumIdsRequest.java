/*
 * A BaseRequest holding a long id array; getIds returns the array itself.
 */
package request;

public class AlbumIdsRequest extends BaseRequest {
    private long[] ids;

    public long[] getIds() {
        return ids;
    }
}
