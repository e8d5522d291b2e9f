/*
 * Adds nothing to DailyDiscoveryRequest; the same pn override applies.
 */
package request;

public class DailyDiscoveryMusicRequest extends DailyDiscoveryRequest {
}
