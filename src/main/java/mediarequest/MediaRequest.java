/*
 * An empty base type that the media request classes extend.
 */
package mediarequest;

public class MediaRequest {
}
