/*
 * A BaseRequest that also carries one long billboard id.
 */
package request;

public class BillBoardMusicRequest extends BaseRequest {
    private long billBoardId;

    public long getBillBoardId() {
        return billBoardId;
    }
}
