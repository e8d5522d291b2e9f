/*
 * A BandListRequest subclass that adds no fields or methods.
 */
package request;

import cn.zenrevik.base.util.request.BandListRequest;

public class BandListInfoRequest extends BandListRequest {
}
