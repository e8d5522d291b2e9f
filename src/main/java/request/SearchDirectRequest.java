/*
 * Adds nothing to SearchDirectParam; carries the same key.
 */
package request;

public class SearchDirectRequest extends SearchDirectParam {
}
