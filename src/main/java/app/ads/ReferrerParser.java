/*
 * parse decodes the whole string before splitting, so %26 and %3D act as & and =. getChannel and
 * getSubChannel then read from the resulting map.
 */
package app.ads;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an install referrer in query form, plain or URL-encoded, such as
 * utm_source=google&utm_medium=cpc. A missing channel reads as empty.
 */
public class ReferrerParser {

    public static Map<String, String> parse(String referrer) {
        Map<String, String> params = new HashMap<>();
        for (String pair : decode(referrer).split("&")) {
            int equals = pair.indexOf('=');
            // Pairs with no '=' or an empty key are dropped. Only the first '=' splits, so a value
            // may hold more, and a repeated key keeps its last value.
            if (equals > 0) {
                params.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        return params;
    }

    public static String getChannel(Map<String, String> params) {
        return valueOf(params, "utm_source");
    }

    public static String getSubChannel(Map<String, String> params) {
        return valueOf(params, "utm_medium");
    }

    private static String valueOf(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Malformed escapes such as a lone % leave the text undecoded rather than failing.
            return text;
        }
    }
}
