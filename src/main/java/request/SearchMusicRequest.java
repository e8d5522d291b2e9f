/*
 * A BaseRequest carrying a general key string along with separate song name and artist strings.
 */
package request;

public class SearchMusicRequest extends BaseRequest {
    private String key;

    public String getKey() {
        return key;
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
