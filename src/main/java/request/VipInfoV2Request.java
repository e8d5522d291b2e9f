/*
 * Adds nothing to VipInfoParam, itself a bare BaseRequest.
 */
package request;

public class VipInfoV2Request extends VipInfoParam {
}
