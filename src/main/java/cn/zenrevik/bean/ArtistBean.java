package cn.zenrevik.bean;

import java.io.Serializable;

/**
 * The reader (anchor) of an audiobook.
 */
public class ArtistBean implements Serializable {
    public String name;
    public String coverImg;
}
