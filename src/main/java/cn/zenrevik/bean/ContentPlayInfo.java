package cn.zenrevik.bean;

/**
 * What is reported of a content's play: which content, and when it started.
 */
public class ContentPlayInfo {
    public final long id;
    public final String name;
    public final long startTime;

    public ContentPlayInfo(long id, String name, long startTime) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
    }
}
