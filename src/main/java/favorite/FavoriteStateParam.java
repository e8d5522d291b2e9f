/*
 * Holds one music id, exposed read-only through getMusicId.
 */
package favorite;

public class FavoriteStateParam {
    private long musicId;

    public long getMusicId() {
        return musicId;
    }
}
