package codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a value for transport: the UTF-8 bytes in URL-safe Base64, without padding or line breaks.
 */
public final class StringEncoder {

    private StringEncoder() {
    }

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
