/*
 * A media request that carries one path, read through getPath.
 */
package fm;

import mediarequest.MediaRequest;

public class UserWebParam extends MediaRequest {
    private String path;

    public String getPath() {
        return path;
    }
}
