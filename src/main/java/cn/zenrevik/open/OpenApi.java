package cn.zenrevik.open;

/** The API that other apps call; a catalogue task may carry the caller's callback. */
public interface OpenApi {
    interface Callback {
    }
}
