package v2;

/**
 * The hook that the code calls with its hidden strings. The strings stay hidden: nothing is decoded
 * and the call does nothing.
 */
public final class LibInitializer {

    private LibInitializer() {
    }

    public static void init(String a, String b) {
    }
}
