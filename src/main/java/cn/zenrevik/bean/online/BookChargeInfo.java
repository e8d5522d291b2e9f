package cn.zenrevik.bean.online;

/**
 * What the charge query says of a book.
 */
public class BookChargeInfo implements java.io.Serializable {
    public long bookId;
    public int payType;
    public int price;
    public boolean isVIP;
}
