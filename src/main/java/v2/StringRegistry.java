package v2;

/**
 * The hook that the log classes call with their hidden strings. The strings stay hidden: nothing
 * is decoded and the call does nothing.
 */
public final class StringRegistry {

    private StringRegistry() {
    }

    public static void register(String a, String b) {
    }
}
