/*
 * Adds nothing to PurchasedListParam; carries the same PayType.
 */
package request;

import pay.PurchasedListParam;

public class PurchasedListRequest extends PurchasedListParam {
}
