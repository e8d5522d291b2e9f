package fm;

public class ChannelOpParam extends mediarequest.MediaRequest {
    private int opType;

    public int getOpType() {
        return opType;
    }

    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }
}
