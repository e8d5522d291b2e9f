package cn.zenrevik.mod.quku;

/** The state of a catalogue request as its listener hears it. */
public enum QukuRequestState {
    LOADING,
    SUCCESS,
    FAILURE,
    HTTP_ERROR,
    DATA_PARSE_ERROR,
    EMPTY_DATA,
    NET_UNAVAILABLE,
    UNSUPPORTED_PARSER
}
