package codec;

/**
 * The hook that the code calls with its hidden strings. The strings stay hidden: nothing is decoded
 * and the call does nothing.
 */
public final class StringCodec {

    private StringCodec() {
    }

    public static void decode(String a, String b) {
    }
}
