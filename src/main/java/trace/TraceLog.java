package trace;

/** The hook the code calls with hidden strings; they stay hidden and the call does nothing. */
public final class TraceLog {
    private TraceLog() {
    }

    public static void record(String a, String b) {
    }
}
