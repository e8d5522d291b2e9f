/*
 * Carries only the rn and pn values it inherits from BaseRequest.
 */
package pay;

import request.BaseRequest;

public class PaySwitchTryInfoParam extends BaseRequest {
}
