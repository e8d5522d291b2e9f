package param;

/**
 * What a chapter list query asks for: count chapters of a book from offset.
 */
public class ChapterListParams {
    private long bookId;
    private int offset;
    private int count;
    private int type;

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }
}
