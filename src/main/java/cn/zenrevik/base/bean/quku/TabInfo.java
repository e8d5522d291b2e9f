/*
 * Tab list item of type "tab"; loading the class runs LibInitializer four times, and setReserved
 * stores nothing.
 */
package cn.zenrevik.base.bean.quku;

import v2.LibInitializer;

public class TabInfo extends BaseQukuItemList {
    public TabInfo() {
        super("tab");
    }

    public void setReserved(String value) {

    }

    static {
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
    }
}
