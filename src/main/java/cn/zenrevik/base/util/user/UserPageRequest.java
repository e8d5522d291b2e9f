/*
 * Holds a page path, read through its only getter.
 */
package cn.zenrevik.base.util.user;

public class UserPageRequest {
    private String pagePath;

    public String getPagePath() {
        return pagePath;
    }
}
