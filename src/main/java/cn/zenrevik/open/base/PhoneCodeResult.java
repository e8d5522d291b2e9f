/*
 * Holds a mutable result with a message, numeric status and time text, filled through setters and
 * read through getters, isSuccess and toString.
 */
package cn.zenrevik.open.base;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class PhoneCodeResult {
    private String message;
    /**
     * Defaults to 0, so isSuccess is false until setStatus(200) is called; no getter exposes the
     * raw value.
     */
    private int status;
    private String time;

    public String getMessage() {
        return this.message;
    }

    public String getTime() {
        return this.time;
    }

    /**
     * Only exactly 200 counts as success; 201 or any other status is a failure.
     */
    public boolean isSuccess() {
        return this.status == 200;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1508] >> 0) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 12065);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Time is printed under the key tm, and unset string fields print as null.
        return "PhoneCodeResult{status=" + this.status + ", tm='" + this.time + "', message='" + this.message + "'}";
    }
}
