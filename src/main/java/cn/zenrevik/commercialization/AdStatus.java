package cn.zenrevik.commercialization;

/**
 * Where the ads stand: openState is 1 once an ad page was opened.
 */
public class AdStatus {
    public static volatile int openState;
}
