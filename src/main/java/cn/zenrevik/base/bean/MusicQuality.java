package cn.zenrevik.base.bean;

/**
 * Play and download qualities, lowest to highest after AUTO.
 */
public enum MusicQuality {
    AUTO,
    FLUENT,
    PERFECT,
    ZPLY;

    /** The key of this quality in a track's quality index map. */
    public String getKey() {
        return name().toLowerCase();
    }

    /** Below zero when this quality is lower than other, zero when the same, above when higher. */
    public int compareLevel(MusicQuality other) {
        return ordinal() - other.ordinal();
    }
}
