package pay;

public class PurchasedListParam extends request.BaseRequest {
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
