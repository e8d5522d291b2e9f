/*
 * Gives MusicListUpdateRequest a name in this package, adding no members.
 */
package userlist;

import musiclist.MusicListUpdateRequest;

public class UpdateListRequest extends MusicListUpdateRequest {
}
