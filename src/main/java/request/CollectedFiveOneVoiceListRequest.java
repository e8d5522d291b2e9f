/*
 * A BaseRequest paged by its own pageNo and pageSize fields, apart from the inherited pn and rn.
 */
package request;

public class CollectedFiveOneVoiceListRequest extends BaseRequest {
    private int pageNo;

    public int getPageNo() {
        return pageNo;
    }

    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }
}
