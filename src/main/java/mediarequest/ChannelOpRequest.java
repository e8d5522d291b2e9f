/*
 * Adds no members; it carries ChannelOpParam's fields as is.
 */
package mediarequest;

import fm.ChannelOpParam;

public class ChannelOpRequest extends ChannelOpParam {
}
