/*
 * A category's id and name with its sub-categories.
 */
package cn.zenrevik.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An audiobook category with its sub-categories.
 */
public class ClassifyBean implements Serializable {
    public String id;
    public String name;
    /**
     * Starts empty rather than null, so callers can add to it straight away.
     */
    public List<SubClassifyBean> subClassifyBeanList = new ArrayList<>();
}
