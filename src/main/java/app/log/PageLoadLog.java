/*
 * Collects page-load fields in a Builder and sends them as one PAGE_LOAD log record. A caller
 * creates a Builder with a subtype, chains setters for load time, request count and resource id,
 * then passes it to logPageLoad. logPageLoad reads the Builder's properties, joins every String
 * key with a String value as name:value pairs separated by "|", and sends the result through
 * Logger2.
 */
package app.log;

import android.text.TextUtils;

import cn.zenrevik.base.log.LogDef;
import cn.zenrevik.base.log.Logger2;
import cn.zenrevik.mod.log.SafeProperties;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.Properties;

import v2.StringRegistry;

public class PageLoadLog {
    static {
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
    }

    /**
     * A null Builder returns quietly, and a Builder with no String entries sends nothing because
     * the joined text would be empty.
     */
    public static void logPageLoad(Builder logBuilder) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[966] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(logBuilder, null, 7734);
            if (result.isSupported) {
                return;
            }
        }
        if (logBuilder == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        Properties properties = logBuilder.getProperties();
        // index counts the entries already written, so only the first pair goes in without a
        // leading "|": SUBTYPE=home and LOAD_TIME=320 give "SUBTYPE:home|LOAD_TIME:320".
        int index = 0;
        // Pairs come out in the order keySet yields them, which need not match the order in which
        // the setters were called.
        for (Object key : properties.keySet()) {
            // Entries whose key or value is not a String are skipped and do not advance index.
            if (!(key instanceof String)) {
                continue;
            }
            String name = (String) key;
            if (!(properties.get(name) instanceof String)) {
                continue;
            }
            String value = (String) properties.get(name);
            if (index == 0) {
                builder.append(name);
                builder.append(":");
                builder.append(value);
            } else {
                builder.append("|");
                builder.append(name);
                builder.append(":");
                builder.append(value);
            }
            index++;
        }
        if (TextUtils.isEmpty(builder)) {
            return;
        }
        Logger2.sendLog(LogDef.LogType.PAGE_LOAD.name(), builder.toString(), 0);
    }

    /**
     * Wraps a SafeProperties into which every setter writes, and each setter returns this for
     * chaining.
     */
    public static final class Builder {
        private final SafeProperties properties;

        public Builder(String subType) {
            SafeProperties safeProperties = new SafeProperties();
            properties = safeProperties;
            // SUBTYPE is stored at construction, so every Builder starts with one entry.
            safeProperties.setProperty("SUBTYPE", subType);
        }

        private SafeProperties getProperties() {
            return properties;
        }

        /**
         * Stores the value in decimal text under LOAD_TIME and replaces any earlier value; an
         * exception is printed and swallowed, so the chain goes on.
         */
        public Builder setLoadTime(long loadTime) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[966] >> 6 & 1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(loadTime, this, 7735);
                if (result.isSupported) {
                    return (Builder)result.result;
                }
            }
            try {
                properties.setProperty("LOAD_TIME", String.valueOf(loadTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Like setLoadTime, under the REQUEST_COUNT key.
         */
        public Builder setRequestCount(int requestCount) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[968] >> 1 & 1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(requestCount, this, 7746);
                if (result.isSupported) {
                    return (Builder)result.result;
                }
            }
            try {
                properties.setProperty("REQUEST_COUNT", String.valueOf(requestCount));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Like setLoadTime, under the RESOURCE_ID key.
         */
        public Builder setResourceId(long resourceId) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[967] >> 3 & 1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(resourceId, this, 7740);
                if (result.isSupported) {
                    return (Builder)result.result;
                }
            }
            try {
                properties.setProperty("RESOURCE_ID", String.valueOf(resourceId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }
    }
}
