/*
 * A BaseRequest carrying an artist both as a long id and as a name string, plus a sort value.
 */
package request;

public class ArtistMusicRequest extends BaseRequest {
    private long artistId;

    public long getArtistId() {
        return artistId;
    }

    private String artist;

    public String getArtist() {
        return artist;
    }

    private int sort;

    public int getSort() {
        return sort;
    }
}
