/*
 * Adds no members; it carries ChannelPagedOpParam's fields as is.
 */
package mediarequest;

import fm.ChannelPagedOpParam;

public class ChannelOpPagedRequest extends ChannelPagedOpParam {
}
