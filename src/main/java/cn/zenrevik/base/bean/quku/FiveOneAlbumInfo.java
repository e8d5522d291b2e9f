/*
 * Album entry that adds one free-text extra field to AlbumInfo; setReserved accepts a value and
 * keeps nothing.
 */
package cn.zenrevik.base.bean.quku;

public class FiveOneAlbumInfo extends AlbumInfo {
    private String extraInfo;

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setReserved(String value) {
    }
}
