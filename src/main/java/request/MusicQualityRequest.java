/*
 * An interface, not a BaseRequest: implementers supply an array of long ids.
 */
package request;

public interface MusicQualityRequest {
    long[] getIds();
}
