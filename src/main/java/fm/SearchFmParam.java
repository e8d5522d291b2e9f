package fm;

public class SearchFmParam extends mediarequest.MediaRequest {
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
