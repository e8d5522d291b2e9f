package video;

public class VideoOperationParam extends mediarequest.MediaRequest {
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
