package cn.zenrevik.base.util;

/**
 * The name the SDK build reports as srcfrom: the install channel.
 */
public class SdkInfo {
    public static String getSdkName() {
        return AppInfo.getChannelName();
    }
}
