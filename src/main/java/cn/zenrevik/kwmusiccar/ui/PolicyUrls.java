package cn.zenrevik.kwmusiccar.ui;

import cn.zenrevik.base.util.UrlConfig;

/**
 * The pages of the user agreement and the privacy policy, on the app's web host.
 */
public class PolicyUrls {
    public static String kwPolicyUrl = UrlConfig.getHost() + "policy/agreement.html";

    public static String getUserPrivacyUrl() {
        return UrlConfig.getHost() + "policy/privacy.html";
    }
}
