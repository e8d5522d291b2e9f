/*
 * Search list item holding a keyword, a query, a start time, an end time and a result count. Each
 * value is set and returned as given, with no checks between them; setReserved ignores its int.
 */
package cn.zenrevik.base.bean.quku;

/**
 * Calls the base class's no-argument constructor, so no type string is passed up, unlike the
 * sibling items.
 */
public class SearchDirectInfo extends BaseQukuItem {
    private long startTime;
    private long endTime;
    private long resultCount;
    private String keyword;
    private String query;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setResultCount(long resultCount) {
        this.resultCount = resultCount;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setReserved(int value) {

    }

    public void setQuery(String query) {
        this.query = query;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getResultCount() {
        return this.resultCount;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public String getQuery() {
        return this.query;
    }
}
