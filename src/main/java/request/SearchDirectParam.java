/*
 * A BaseRequest that also carries one key string.
 */
package request;

public class SearchDirectParam extends BaseRequest {
    private String key;

    public String getKey() {
        return key;
    }
}
