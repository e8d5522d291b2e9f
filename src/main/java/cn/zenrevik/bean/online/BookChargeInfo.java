package cn.zenrevik.bean.online;

/**
 * What the charge query says of a book.
 */
public class BookChargeInfo {
    public long bookId;
    public int payType;
    public int price;
    public boolean isVIP;
}
