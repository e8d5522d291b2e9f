/*
 * Adds no members; it carries UserWebParam's path as is.
 */
package mediarequest;

import fm.UserWebParam;

public class UserWebRequest extends UserWebParam {
}
