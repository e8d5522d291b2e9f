package cn.zenrevik.base.log;

/**
 * Where a search came from: typed by the user, or asked for by another app or the car.
 */
public enum SearchFrom {
    active,
    open
}
