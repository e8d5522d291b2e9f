/*
 * Adds nothing to AllBandListParam; the same pn and rn apply.
 */
package request;

public class AllBandListRequest extends AllBandListParam {
}
