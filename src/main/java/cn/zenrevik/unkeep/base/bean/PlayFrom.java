package cn.zenrevik.unkeep.base.bean;

/** Where a play request came from. */
public enum PlayFrom {
    TOUCHSCREEN(1);

    private final int value;

    PlayFrom(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
