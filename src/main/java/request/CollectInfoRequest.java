/*
 * Adds nothing to CollectStatusRequest: same type and source id.
 */
package request;

public class CollectInfoRequest extends CollectStatusRequest {
}
