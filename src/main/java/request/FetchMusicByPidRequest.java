/*
 * Adds nothing to PidMusicRequest; carries the same pid string.
 */
package request;

public class FetchMusicByPidRequest extends PidMusicRequest {
}
