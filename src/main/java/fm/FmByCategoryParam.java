/*
 * A media request that carries one category id, read through getCategoryId.
 */
package fm;

import mediarequest.MediaRequest;

public class FmByCategoryParam extends MediaRequest {
    private long categoryId;

    public long getCategoryId() {
        return categoryId;
    }
}
