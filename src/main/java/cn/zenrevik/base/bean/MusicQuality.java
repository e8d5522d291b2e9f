package cn.zenrevik.base.bean;

/**
 * Quality levels of a track, lowest first.
 */
public enum MusicQuality {
    FLUENT
}
