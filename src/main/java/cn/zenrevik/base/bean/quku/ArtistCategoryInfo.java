/*
 * Serializable artist category record holding an id, a category type, a name and a picture. These
 * are read and written through plain accessors with no proxy checks.
 */
package cn.zenrevik.base.bean.quku;

import java.io.Serializable;

public class ArtistCategoryInfo implements Serializable {
    private int id;
    /**
     * Kept separate from id; both are plain ints that read as 0 until set.
     */
    private int categoryType;
    private String name;
    private String pic;

    public int getId() {
        return id;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setId(int value) {
        id = value;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setAlias(String alias) {
    }

    public void setSort(int sort) {
    }

    public void setCount(int count) {
    }

    public void setUrl(String url) {

    }
}
