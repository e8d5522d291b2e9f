/*
 * A BaseRequest carrying a long tag id and an int digest.
 */
package request;

public class ZoneTagRequest extends BaseRequest {
    private long tagId;

    public long getTagId() {
        return tagId;
    }

    private int digest;

    public int getDigest() {
        return digest;
    }
}
