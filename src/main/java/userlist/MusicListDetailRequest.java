/*
 * Request carrying one pid, read through getPid; no setter exists.
 */
package userlist;

public class MusicListDetailRequest extends ApiRequest {
    private String pid;

    public String getPid() {
        return pid;
    }
}
