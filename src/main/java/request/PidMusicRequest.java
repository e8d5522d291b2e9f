/*
 * A BaseRequest that also carries one pid string.
 */
package request;

public class PidMusicRequest extends BaseRequest {
    private String pid;

    public String getPid() {
        return pid;
    }
}
