package r0;

/**
 * What a charge query asks about.
 */
public class BookChargeParams {
    private long bookId;

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }
}
