/*
 * An API request carrying one type string, read through getType.
 */
package musiclist;

import userlist.ApiRequest;

public class UserMusicListParam extends ApiRequest {
    private String type;

    public String getType() {
        return type;
    }
}
