/*
 * Holds the size, mode, visibility and interpolators of the selected-tab line as public fields,
 * filled through a fluent Builder. KwIndicator reads lineHeight, lineWidth, yOffset, roundRadius,
 * mode and showIndicator when it draws.
 */
package cn.zenrevik.kwmusiccar.ui.indicator;

import android.view.animation.Interpolator;

/**
 * How KwIndicator draws the line under the selected tab.
 */
public class IndicatorStyle {
    /**
     * Thickness of the line in pixels, measured upward from its bottom edge.
     */
    public int lineHeight;
    public int lineWidth;
    /**
     * Distance in pixels between the line's bottom and the indicator's bottom edge.
     */
    public int yOffset;
    /**
     * Used as both the x and the y corner radius.
     */
    public int roundRadius;
    /** 2: the line is lineWidth wide, centred under the tab; otherwise as wide as the tab. */
    public int mode;
    /**
     * False by default, so no line is drawn unless the Builder sets it.
     */
    public boolean showIndicator;
    public Interpolator startInterpolator;
    public Interpolator endInterpolator;

    public static class Builder {
        /**
         * Every setter writes into this one instance and build returns it without copying, so
         * reusing a Builder changes styles that were already built.
         */
        private final IndicatorStyle style = new IndicatorStyle();

        public Builder setLineHeight(int lineHeight) {
            style.lineHeight = lineHeight;
            return this;
        }

        public Builder setShowIndicator(boolean show) {
            style.showIndicator = show;
            return this;
        }

        public Builder setLineWidth(int lineWidth) {
            style.lineWidth = lineWidth;
            return this;
        }

        public Builder setYOffset(int yOffset) {
            style.yOffset = yOffset;
            return this;
        }

        public Builder setMode(int mode) {
            style.mode = mode;
            return this;
        }

        public Builder setRoundRadius(int radius) {
            style.roundRadius = radius;
            return this;
        }

        public Builder setStartInterpolator(Interpolator interpolator) {
            style.startInterpolator = interpolator;
            return this;
        }

        public Builder setEndInterpolator(Interpolator interpolator) {
            style.endInterpolator = interpolator;
            return this;
        }

        public IndicatorStyle build() {
            return style;
        }
    }
}
