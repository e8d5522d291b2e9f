/*
 * A ranking tag with a fixed id and name and a list of its rankings.
 */
package cn.zenrevik.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A ranking tag with its rankings.
 */
public class TSTagInfo implements Serializable {
    private final int id;
    private final String name;
    private final List<TSChildTagListInfo> childTagListInfos = new ArrayList<>();

    public TSTagInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, not a copy, so callers fill the tag's rankings by adding to it.
     */
    public List<TSChildTagListInfo> getChildTagListInfos() {
        return childTagListInfos;
    }
}
