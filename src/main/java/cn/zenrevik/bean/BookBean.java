package cn.zenrevik.bean;

import java.io.Serializable;

/**
 * An audiobook (album).
 */
public class BookBean implements Serializable {
    public long mBookId;
    public String mName;
    public String mImgUrl;
}
