/*
 * A media request carrying a search key, a page and page size, and the all string, each read
 * through a getter.
 */
package mediarequest;

public class SearchVideoRequest extends MediaRequest {
    private String key;

    public String getKey() {
        return key;
    }

    private int page;

    public int getPage() {
        return page;
    }

    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    private String all;

    public String getAll() {
        return all;
    }
}
