/*
 * Adds nothing to PersonalRecConfigParam, itself a bare BaseRequest.
 */
package request;

import pay.PersonalRecConfigParam;

public class PersonalRecConfigRequest extends PersonalRecConfigParam {
}
