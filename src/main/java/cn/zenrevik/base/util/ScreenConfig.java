package cn.zenrevik.base.util;

/**
 * Screen layout switches of this build.
 */
public class ScreenConfig {
    /** Whether near-square screens get their own layout type; this build has no square layouts. */
    private static final boolean SQUARE_LAYOUT_ENABLED = false;

    public static boolean isSquareLayoutEnabled() {
        return SQUARE_LAYOUT_ENABLED;
    }
}
