/*
 * Adds nothing to BillBoardMusicRequest; carries the same billboard id.
 */
package request;

public class FetchMusicByBillBoardIdRequest extends BillBoardMusicRequest {
}
