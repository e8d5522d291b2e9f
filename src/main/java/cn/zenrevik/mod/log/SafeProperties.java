package cn.zenrevik.mod.log;

import java.util.Properties;

/**
 * Properties that skip a null key or value instead of throwing.
 */
public class SafeProperties extends Properties {

    @Override
    public synchronized Object setProperty(String key, String value) {
        if (key == null || value == null) {
            return null;
        }
        return super.setProperty(key, value);
    }
}
