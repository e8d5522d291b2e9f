/*
 * Adds no members; it carries SearchFmParam's key and paging as is.
 */
package mediarequest;

import fm.SearchFmParam;

public class SearchFmRequest extends SearchFmParam {
}
