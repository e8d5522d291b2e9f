/*
 * A BaseRequest carrying a long id and an int op.
 */
package request;

public class CollectAlbumRequest extends BaseRequest {
    private long id;

    public long getId() {
        return id;
    }

    private int op;

    public int getOp() {
        return op;
    }
}
