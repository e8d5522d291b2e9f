package cn.zenrevik.bean;

import java.io.Serializable;

/**
 * A sub-category of an audiobook category, whose books are listed by id.
 */
public class SubClassifyBean implements Serializable {
    public String id;
    public String className;
}
