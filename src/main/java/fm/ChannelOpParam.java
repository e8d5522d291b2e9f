/*
 * A media request carrying an operation type and a page number and size, each read through a
 * getter.
 */
package fm;

import mediarequest.MediaRequest;

public class ChannelOpParam extends MediaRequest {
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
