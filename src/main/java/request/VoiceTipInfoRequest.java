/*
 * Adds nothing to VoiceTipInfoParam, itself a bare BaseRequest.
 */
package request;

public class VoiceTipInfoRequest extends VoiceTipInfoParam {
}
