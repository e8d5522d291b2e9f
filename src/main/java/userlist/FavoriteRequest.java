/*
 * Gives CollectSongListRequest a name in this package, with no members of its own.
 */
package userlist;

import request.CollectSongListRequest;

public class FavoriteRequest extends CollectSongListRequest {
}
