/*
 * An immutable ranking entry: an id and a name set once by the constructor and read through
 * getters.
 */
package cn.zenrevik.bean;

import java.io.Serializable;

/**
 * One ranking under a ranking tag.
 */
public class TSChildTagListInfo implements Serializable {
    private final int id;
    private final String name;

    public TSChildTagListInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
