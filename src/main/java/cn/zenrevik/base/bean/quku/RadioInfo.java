/*
 * Radio list item of type "radio" that carries an int index, which stays zero until setIndex
 * changes it; setReserved keeps nothing.
 */
package cn.zenrevik.base.bean.quku;

import android.text.TextUtils;

import cn.zenrevik.base.util.NumberParser;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

public class RadioInfo extends BaseQukuItem {
    private int index = 0;

    public void applyValue(String value) {
        {
            // Hotfix patch may replace this method
            byte[] switches1 = SwordSwitches.switches1;
            // When the switch bit is set and the proxy handles the call, the method returns before
            // any parsing.
            if (switches1 != null && (switches1[997] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(value, this, 7978).isSupported) {
                return;
            }
            // Empty or null text skips parsing, and a parse failure is caught, so the method
            // returns normally either way.
            if (!TextUtils.isEmpty(value)) {
                try {
                    NumberParser.parseLong(value);
                } catch (Exception e) {
                    // invalid number is ignored
                }

            }
        }
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public RadioInfo() {
        super("radio");
    }

    public void setReserved(String value) {

    }
}
