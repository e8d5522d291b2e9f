/*
 * Serializable bean for one sound scene, holding display text, image URLs, a tag, a scene code, a
 * sort order and an enabled flag. Setters and getters pass values through unchanged, and the
 * numbered setReserved methods discard their argument. The two derived methods read tag and scene:
 * isFree compares the tag with a fixed string, and getType parses the scene text as an int.
 */
package cn.zenrevik.base.bean.quku;

import java.io.Serializable;

public class SoundSceneInfo implements Serializable {
    private String name;
    private String iconUrl;
    private int sortOrder;
    private String backgroundUrl;
    private String bannerUrl;
    private String description;
    private String tag;
    private String scene;
    private String detailUrl;
    private boolean enabled;

    public String getName() {
        return this.name;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public String getBannerUrl() {
        return this.bannerUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTag() {
        return this.tag;
    }

    public String getScene() {
        return this.scene;
    }

    public String getDetailUrl() {
        return this.detailUrl;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Accepts a value and keeps nothing, as do setReserved2 through setReserved7.
     */
    public void setReserved1(String value) {

    }

    public void setReserved2(String value) {

    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setReserved3(String value) {

    }

    public void setReserved4(String value) {

    }

    public void setReserved5(String value) {

    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setReserved6(int value) {

    }

    public void setReserved7(int value) {

    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /** A scene tagged "free" needs only a login; the others need VIP. */
    public boolean isFree() {
        // Calling equals on the literal means a null tag gives false instead of throwing. The
        // match is case-sensitive, so "Free" does not count.
        return "free".equals(this.tag);
    }

    /** The scene's kind, from its scene number: 1 fire, 2 sea, any other forest. */
    public int getType() {
        // No mapping happens here: the result is whatever NumberParser.parseInt returns for the
        // scene text.
        return cn.zenrevik.base.util.NumberParser.parseInt(this.scene);
    }
}
