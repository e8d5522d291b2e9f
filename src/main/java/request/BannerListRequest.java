/*
 * Carries only the rn and pn values inherited from BaseRequest.
 */
package request;

public class BannerListRequest extends BaseRequest {
}
