/*
 * Adds nothing to CarRecRequest; carries the same rec id.
 */
package request;

public class CarRecInfoRequest extends CarRecRequest {
}
