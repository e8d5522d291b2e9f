/*
 * Adds nothing to CollectedFiveOneVoiceListRequest: same pageNo and pageSize.
 */
package request;

public class CollectedFiveOneVoiceMusicRequest extends CollectedFiveOneVoiceListRequest {
}
