/*
 * Adds no members; it carries FmByCategoryParam's category id as is.
 */
package mediarequest;

import fm.FmByCategoryParam;

public class FmByCategoryRequest extends FmByCategoryParam {
}
