/*
 * A BaseRequest that also carries one key string.
 */
package request;

public class SearchSongListRequest extends BaseRequest {
    private String key;

    public String getKey() {
        return key;
    }
}
