package request;

public class BillBoardMusicRequest extends request.BaseRequest {
    private long billBoardId;

    public long getBillBoardId() {
        return billBoardId;
    }
}
