package cn.zenrevik.base.bean;

/**
 * What a play list is.
 */
public enum ListType {
    LIST_DEFAULT,
    LIST_RADIO
}
