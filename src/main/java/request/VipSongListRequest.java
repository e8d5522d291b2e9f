/*
 * Adds nothing to VipSongListParam: zone id, pn and rn.
 */
package request;

public class VipSongListRequest extends VipSongListParam {
}
