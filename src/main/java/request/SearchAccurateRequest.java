/*
 * A BaseRequest carrying three separate strings, album, song name and artist, rather than one key.
 */
package request;

public class SearchAccurateRequest extends BaseRequest {
    private String album;

    public String getAlbum() {
        return album;
    }

    private String songName;

    public String getSongName() {
        return songName;
    }

    private String artist;

    public String getArtist() {
        return artist;
    }
}
