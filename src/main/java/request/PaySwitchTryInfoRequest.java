/*
 * Adds nothing to PaySwitchTryInfoParam, itself a bare BaseRequest.
 */
package request;

import pay.PaySwitchTryInfoParam;

public class PaySwitchTryInfoRequest extends PaySwitchTryInfoParam {
}
