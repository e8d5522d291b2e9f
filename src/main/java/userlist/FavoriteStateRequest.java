/*
 * Request holding an op code, a type, a name and a pid, read through getters only; with no setters
 * or constructor, each keeps 0 or null unless filled by reflection.
 */
package userlist;

public class FavoriteStateRequest extends ApiRequest {
    private int op;

    public int getOp() {
        return op;
    }

    private int type;

    public int getType() {
        return type;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String pid;

    public String getPid() {
        return pid;
    }
}
