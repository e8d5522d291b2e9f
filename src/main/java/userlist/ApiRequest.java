/*
 * Base type for this package's requests, adding nothing to BaseRequest.
 */
package userlist;

import request.BaseRequest;

public class ApiRequest extends BaseRequest {
}
