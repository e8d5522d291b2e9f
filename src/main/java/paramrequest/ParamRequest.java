/*
 * An ApiRequest subclass that adds no fields or methods of its own.
 */
package paramrequest;

import userlist.ApiRequest;

public class ParamRequest extends ApiRequest {
}
