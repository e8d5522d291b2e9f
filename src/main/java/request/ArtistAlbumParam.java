/*
 * A BaseRequest carrying an id and a sort value; its getPn and getRn override BaseRequest's and
 * read this class's own fields.
 */
package request;

public class ArtistAlbumParam extends BaseRequest {
    private int pn;

    public int getPn() {
        return pn;
    }

    private int rn;

    public int getRn() {
        return rn;
    }

    private long id;

    public long getId() {
        return id;
    }

    private int sort;

    public int getSort() {
        return sort;
    }
}
