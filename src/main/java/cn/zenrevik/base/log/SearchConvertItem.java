package cn.zenrevik.base.log;

/**
 * A search result that the user went on to use.
 */
public class SearchConvertItem {
    public String keyword;
    /** The result's place in the list, from 0. */
    public int position;
}
