/*
 * Adds a vid, a quality string and an int type to the video URL parameters of mv id and rate.
 */
package video;

public class VideoRequest extends VideoUrlParam {
    private String vid;

    public String getVid() {
        return vid;
    }

    private String quality;

    public String getQuality() {
        return quality;
    }

    private int type;

    public int getType() {
        return type;
    }
}
