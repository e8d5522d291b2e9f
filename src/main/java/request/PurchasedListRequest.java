package request;

public class PurchasedListRequest extends pay.PurchasedListParam {
}
