/*
 * A BaseRequest that also carries one keyword string.
 */
package request;

public class SearchTipsRequest extends BaseRequest {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
