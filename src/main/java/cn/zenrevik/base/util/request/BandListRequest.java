/*
 * A request on BaseRequest that exposes its id, pn and rn only through getters.
 */
package cn.zenrevik.base.util.request;

import request.BaseRequest;

public class BandListRequest extends BaseRequest {
    private long id;

    public long getId() {
        return id;
    }

    private int pn;

    public int getPn() {
        return pn;
    }

    private int rn;

    public int getRn() {
        return rn;
    }
}
