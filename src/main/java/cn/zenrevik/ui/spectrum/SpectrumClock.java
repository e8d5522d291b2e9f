package cn.zenrevik.ui.spectrum;

/**
 * The timing side of a spectrum view as its SpectrumHandler sees it: whether the view is laid
 * out, how long one drawn frame takes, and starting the renderer once drawing can begin.
 */
public interface SpectrumClock {
    boolean isLayoutDone();

    long measureDrawTime();

    void start();
}
