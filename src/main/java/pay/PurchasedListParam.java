/*
 * A BaseRequest that also carries a PayType, a wrapper holding one int value.
 */
package pay;

import request.BaseRequest;

public class PurchasedListParam extends BaseRequest {
    private PayType payType;

    public PayType getPayType() {
        return payType;
    }

    public static class PayType {
        private int value;

        public int getValue() {
            return value;
        }
    }
}
