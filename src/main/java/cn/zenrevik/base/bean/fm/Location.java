/*
 * Serializable pair of a location id and a name, with the same switch-gated toString override as
 * the other beans.
 */
package cn.zenrevik.base.bean.fm;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.Serializable;

/**
 * 地点信息
 *
 */
public class Location implements Serializable {
    /**
     * Boxed Integer, so an unset id stays null rather than 0 and prints as locationId=null.
     */
    private Integer locationId;// id
    private String name; // 名称

    public Integer getLocationId() {
        return this.locationId;
    }

    public String getName() {
        return this.name;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[990] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 7926);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Default output has the form Location{locationId=..., name='...'}, used when the flag bit
        // is clear or the proxy does not support the call.
        return "Location{" +
                "locationId=" + locationId +
                ", name='" + name + '\'' +
                '}';
    }
}
