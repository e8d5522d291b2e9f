/*
 * Holds the geometry and style settings of a spectrum view and turns them into drawing inputs.
 * setSize records width and height, raises the changed flag when the height moves and keeps the
 * largest height seen. setCoverSize then fits the cover inside the short side, so it should run
 * after setSize: while either side is 0 the clamp is skipped. The half-size, radius and alpha
 * getters derive values from those fields, and createDrawTask picks a new draw task from the style
 * key.
 */
package cn.zenrevik.ui.spectrum;

import cn.zenrevik.base.log.Logger2;
import cn.zenrevik.base.util.DensityUtil;
import cn.zenrevik.ui.spectrum.drawtask.CircleDrawTask;
import cn.zenrevik.ui.spectrum.drawtask.DefaultDrawTask;
import cn.zenrevik.ui.spectrum.drawtask.PaletteDrawTask;
import cn.zenrevik.ui.spectrum.drawtask.Pdfmdx11DrawTask;
import cn.zenrevik.ui.spectrum.drawtask.Pdfmdx12DrawTask;
import cn.zenrevik.ui.spectrum.drawtask.Pdfmdx13DrawTask;
import cn.zenrevik.ui.spectrum.drawtask.Pdfmdx15DrawTask;
import cn.zenrevik.ui.spectrum.drawtask.Pdfmdx16DrawTask;
import cn.zenrevik.ui.spectrum.drawtask.Pdfmdx17DrawTask;
import cn.zenrevik.ui.spectrum.drawtask.Pdfmdx18DrawTask;
import cn.zenrevik.ui.spectrum.drawtask.RingDrawTask;
import cn.zenrevik.ui.spectrum.drawtask.SpectrumDrawTask;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class SpectrumConfig {
    private int width;
    private int height;
    private int maxHeight;
    /**
     * Fraction of full opacity. getAlpha scales it to 0..255 and treats values at or near zero as
     * 1.0, so the default gives 255.
     */
    private float alpha = 1.0F;
    /**
     * Raised by setSize only when the height differs from the stored one. It stays raised until
     * clearChanged is called, so a reader can poll it between frames.
     */
    private boolean changed = false;
    private String styleKey;
    private String label;
    private int coverSize;
    /**
     * When 1 or more, setCoverSize uses this instead of its argument; below 1 the argument is
     * used.
     */
    private int userSize;
    private int threadType;
    /**
     * Gap in pixels, 7 dp converted for the display density when the class loads, that
     * setCoverSize keeps between the cover and the short side of the view.
     */
    public static final int coverMargin = DensityUtil.dp(7.0F);

    public SpectrumConfig() {
    }

    public float getHalfWidth() {
        return (float) this.width / 2.0F;
    }

    public float getHalfHeight() {
        return (float) this.height / 2.0F;
    }

    public int getAlpha() {
        // Example: alpha 0.5 gives (int) 127.5 = 127. Alpha 0 or a tiny value is reset to 1.0
        // here, so the stored field changes as well.
        if (this.alpha <= 1.0E-5F) {
            this.alpha = 1.0F;
        }

        return (int) (this.alpha * 255.0F);
    }

    public int getThreadType() {
        return this.threadType;
    }

    public float getInnerRadius() {
        // Half of what the shorter side leaves after the cover: 400x300 with coverSize 200 gives
        // (300 - 200) / 2 = 50. A cover larger than the short side makes the result negative.
        int small = this.width < this.height ? this.width - this.coverSize : this.height - this.coverSize;
        return (float) small / 2.0F;
    }

    public String getLabel() {
        return this.label;
    }

    public float getHalfCoverSize() {
        return (float) this.coverSize / 2.0F;
    }

    public int getCoverSize() {
        return this.coverSize;
    }

    public SpectrumDrawTask createDrawTask() {
        byte[] switches1 = SwordSwitches.switches1;
        // When the tested switch bit is set and the proxy reports support, its result replaces the
        // task built below. The same guard pattern recurs in the setters and in SpectrumView.
        if (switches1 != null && (switches1[50] >> 4 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 405);
            if (result.isSupported) {
                return (SpectrumDrawTask) result.result;
            }
        }
        // Stays -1 for unknown keys, which fall through to the default CircleDrawTask.
        int index = -1;
        // The hash only narrows the candidates; equals confirms the key, since another string may
        // share the hash. styleKey must be non-null here, or hashCode throws.
        switch (this.styleKey.hashCode()) {
            case -793750033:
                if (this.styleKey.equals("pdfmdx11")) {
                    index = 7;
                }
                break;
            case -793750032:
                if (this.styleKey.equals("pdfmdx12")) {
                    index = 5;
                }
                break;
            case -793750031:
                if (this.styleKey.equals("pdfmdx13")) {
                    index = 6;
                }
                break;
            case -793750030:
                if (this.styleKey.equals("pdfmdx14")) {
                    index = 3;
                }
                break;
            case -793750029:
                if (this.styleKey.equals("pdfmdx15")) {
                    index = 1;
                }
                break;
            case -793750028:
                if (this.styleKey.equals("pdfmdx16")) {
                    index = 0;
                }
                break;
            case -793750027:
                if (this.styleKey.equals("pdfmdx17")) {
                    index = 4;
                }
                break;
            case -793750026:
                if (this.styleKey.equals("pdfmdx18")) {
                    index = 2;
                }
                break;
            case 46730161:
                if (this.styleKey.equals("10000")) {
                    index = 8;
                }
                break;
            case 46730162:
                if (this.styleKey.equals("10001")) {
                    index = 9;
                }
        }

        // The index is only an intermediate code. Note that "pdfmdx14" yields DefaultDrawTask,
        // "10000" RingDrawTask and "10001" PaletteDrawTask. Each non-proxied call returns a new
        // task object.
        switch (index) {
            case 0:
                return new Pdfmdx16DrawTask();
            case 1:
                return new Pdfmdx15DrawTask();
            case 2:
                return new Pdfmdx18DrawTask();
            case 3:
                return new DefaultDrawTask();
            case 4:
                return new Pdfmdx17DrawTask();
            case 5:
                return new Pdfmdx12DrawTask();
            case 6:
                return new Pdfmdx13DrawTask();
            case 7:
                return new Pdfmdx11DrawTask();
            case 8:
                return new RingDrawTask();
            case 9:
                return new PaletteDrawTask();
            default:
                return new CircleDrawTask();
        }
    }

    public float getHalfShortSide() {
        // Example: 400x300 gives 150. Equal sides take the width, which gives the same result.
        return (float) (this.width > this.height ? this.height : this.width) / 2.0F;
    }

    public String getStyleKey() {
        return this.styleKey;
    }

    public int getHeight() {
        return this.height;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isChanged() {
        return this.changed;
    }

    public void clearChanged() {
        this.changed = false;
    }

    public void setThreadType(int threadType) {
        this.threadType = threadType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCoverSize(int coverSize) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[47] >> 7 & 1) > 0 && SwordProxy.proxyOneArg(coverSize, this, 384).isSupported) {
            return;
        }
        if (this.userSize < 1) {
            this.coverSize = coverSize;
        } else {
            this.coverSize = this.userSize;
        }

        // Clamps only once both sides are known, so the cover fills at most the short side minus
        // coverMargin. Example: a short side of 300 and a coverMargin of 21 cap a 320 cover at
        // 279. A cover taken from userSize is clamped the same way.
        if (this.getHalfShortSide() > 0.0F && (float) this.coverSize > this.getHalfShortSide() * 2.0F - (float) coverMargin) {
            this.coverSize = (int) (this.getHalfShortSide() * 2.0F - (float) coverMargin);
        }

        Logger2.log("dyHeight", "最终使用封面大小coverSize:" + this.coverSize + ",用户设置大小：" + this.userSize);
    }

    public void setSize(int width, int height) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[46] >> 6 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{width, height}, this, 375).isSupported) {
            return;
        }
        this.width = width;
        // Only a height change flags the config and logs; a change of width alone is stored
        // without flagging.
        if (height != this.height) {
            this.changed = true;
            Logger2.log("dyHeight", "控件宽:" + width + ",高：" + height);
        }

        this.height = height;
        // maxHeight never shrinks: heights 500 then 300 leave it at 500.
        this.maxHeight = Math.max(this.maxHeight, height);
    }

    public void setStyleKey(String styleKey) {
        this.styleKey = styleKey;
    }
}
