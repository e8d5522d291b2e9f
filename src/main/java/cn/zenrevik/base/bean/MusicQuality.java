package cn.zenrevik.base.bean;

/**
 * Play and download qualities, lowest to highest after AUTO.
 */
public enum MusicQuality {
    AUTO,
    FLUENT,
    PERFECT,
    ZPLY
}
