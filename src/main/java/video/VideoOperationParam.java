/*
 * Media request for an operation: an int op code, a long id and an mv string, all read-only.
 */
package video;

import mediarequest.MediaRequest;

public class VideoOperationParam extends MediaRequest {
    private int op;

    public int getOp() {
        return op;
    }

    private long id;

    public long getId() {
        return id;
    }

    private String mv;

    public String getMv() {
        return mv;
    }
}
