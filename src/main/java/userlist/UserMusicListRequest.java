/*
 * Gives UserMusicListParam a request name in this package, adding no members.
 */
package userlist;

import musiclist.UserMusicListParam;

public class UserMusicListRequest extends UserMusicListParam {
}
