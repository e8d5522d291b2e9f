/*
 * Adds nothing to TsRecDataListRequest, itself a bare BaseRequest.
 */
package request;

public class TSRecDataListRequest extends TsRecDataListRequest {
}
