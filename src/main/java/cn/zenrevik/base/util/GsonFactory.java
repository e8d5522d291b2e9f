/*
 * Builds a Gson instance whose int and long deserializers turn an empty string or the text "null"
 * into zero instead of failing. The deserializers are registered for both the primitive and the
 * boxed types. Every method first checks a bit in the shared SwordSwitches.switches1 array. When
 * the array exists, the bit is set and SwordProxy reports the call as supported, the proxy's
 * result is returned and the local body is skipped. Otherwise the deserializers try a string read
 * first, then numeric parsing.
 */
package cn.zenrevik.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.lang.reflect.Type;

public class GsonFactory {
    public static Gson createGson() {
        SwordProxyResult result;
        // The condition is inverted: the local builder runs when the switch array is missing, bit
        // 6 of entry 1124 is clear, or the proxy is unsupported. Because of short-circuiting,
        // result is only assigned in that last case, so the return below is reached only when the
        // proxy handled the call.
        if(SwordSwitches.switches1 == null || (SwordSwitches.switches1[1124] >> 6 & 1) <= 0 || !(result = SwordProxy.proxyOneArg(null, null, 8999)).isSupported) {
            JsonDeserializer<Long> longDeserializer = new JsonDeserializer<Long>() {
            @Override
            public Long deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
                SwordProxyResult proxyResult;
                if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1124] >> 7 & 1) > 0 && (proxyResult = SwordProxy.proxyMoreArgs(new Object[]{json, type, context}, this, 9000)).isSupported) {
                    return (Long)proxyResult.result;
                }
                try {
                    // A JSON number such as 42 reads back as "42" here, so only a blank or literal
                    // "null" string becomes 0L. Anything else continues to getAsLong: "42" gives
                    // 42, while "abc" raises NumberFormatException.
                    if("".equals(json.getAsString()) || "null".equals(json.getAsString())) {
                        return 0L;
                    }
                }
                catch(Exception ignored) {
                    // not readable as a string; fall through to numeric parsing
                }
                try {
                    return json.getAsLong();
                }
                catch(NumberFormatException e) {
                    // Wrapping turns a bad number into JsonSyntaxException, so Gson reports it as
                    // a parse error of the document rather than an arbitrary runtime exception.
                    throw new JsonSyntaxException(e);
                }
            }
        };
            JsonDeserializer<Integer> intDeserializer = new JsonDeserializer<Integer>() {
            @Override
            public Integer deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
                SwordProxyResult proxyResult;
                if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1124] >> 4 & 1) > 0 && (proxyResult = SwordProxy.proxyMoreArgs(new Object[]{json, type, context}, this, 8997)).isSupported) {
                    return (Integer)proxyResult.result;
                }
                try {
                    // Same rule as the long deserializer: "" or "null" gives 0. A numeric string
                    // like "7" falls through to getAsInt and gives 7.
                    if("".equals(json.getAsString()) || "null".equals(json.getAsString())) {
                        return 0;
                    }
                }
                catch(Exception ignored) {
                    // not readable as a string; fall through to numeric parsing
                }
                try {
                    return json.getAsInt();
                }
                catch(NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            }
        };
            // Gson matches adapters by exact type, so int and Integer (and long and Long) each
            // need their own registration for both field kinds to get the lenient parsing.
            Class longType = Long.TYPE;
            Class longClass = Long.class;
            Class intType = Integer.TYPE;
            Class intClass = Integer.class;
            GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(longType, longDeserializer).registerTypeAdapter(longClass, longDeserializer).registerTypeAdapter(intType, intDeserializer).registerTypeAdapter(intClass, intDeserializer);
            return gsonBuilder.create();
        }
        return (Gson)result.result;
    }
}
