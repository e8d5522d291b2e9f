package cn.zenrevik.unkeep.mod.quku;

/**
 * The kinds of catalogue request: the "type" key each sends, and how its reply comes (compressed
 * XML in the sig= frame, raw bytes, or a reply no parser here reads).
 */
public enum OnlineType {
    RECOMMEND_SECTION(0),
    RECOMMEND(1),
    PERSONAL_RECOMMEND(1),
    LIBRARY_TEMPLATE_AREA(1),
    FREE_LOSSLESS_LIST(1),
    MUSIC_LIBRARY(1),
    LIBRARY_SUBLIST(1),
    LIBRARY_AUTO_TAG(1),
    LIBRARY_ARTIST_ALBUM_LIST(1),
    LIBRARY_ARTIST_MUSIC_LIST(1),
    LIBRARY_HOT_SONGLIST(1),
    HOLIDAY_LIST(2),
    PANCONTENT_SUBLIST(1),
    PANCONTENT(0),
    SEARCH_ALL(1),
    SEARCH_ARTIST(1),
    SEARCH_ALBUM(1),
    SEARCH_MV(1),
    SEARCH_PLAYLIST(1),
    VIP_SONGLIST(0),
    VIP_ALBUM(0),
    SIMILAR_SONG(0),
    VINYL_TPPE(0),
    VINYL_ALBUM_STYLE(0),
    VINYL_ARTIST_LIST(0),
    VINYL_SEARCH_ALBUM(0),
    VINYL_SEARCH_SINGER(0),
    VINYL_SEARCH_HOTWORD(0),
    VINYL_SEARCH_MUSIC(0),
    VINYL_ARTIST_MUSIC_LIST(0),
    VINYL_ALBUM_FROM_KW_LIST(0),
    VINYL_ALBUM_DETAIL(0),
    VINYL_ALBUM_COLLECTED_LIST(0),
    VINYL_ALBUM_EDIT_COLLECT(0);

    private final int format;

    OnlineType(int format) {
        this.format = format;
    }

    public String getKey() {
        return name().toLowerCase();
    }

    public String getTypeCode() {
        return String.valueOf(ordinal());
    }

    public boolean isCompressedXml() {
        return format == 1;
    }

    public boolean isRawData() {
        return format == 2;
    }

    public String getCacheCategory() {
        return name().startsWith("SEARCH") ? "search" : "quku";
    }
}
