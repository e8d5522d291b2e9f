package request;

public class FetchMusicByBillBoardIdRequest extends request.BillBoardMusicRequest {
}
