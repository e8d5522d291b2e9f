/*
 * A media request carrying a search key and the page number and size, each read through its
 * getter.
 */
package fm;

import mediarequest.MediaRequest;

public class SearchFmParam extends MediaRequest {
    private String key;

    public String getKey() {
        return key;
    }

    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }
}
