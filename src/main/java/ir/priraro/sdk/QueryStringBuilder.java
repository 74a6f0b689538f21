/*
 * Encodes a map as query text in the map's iteration order.
 */
package ir.priraro.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds "key=value&" for each entry, URL-encoded. Every pair ends with "&", so two parts can be
 * joined as they are. Null values are left out.
 */
class QueryStringBuilder {

    private final Map<String, String> entries;

    QueryStringBuilder(Map<String, String> entries) {
        this.entries = entries;
    }

    /**
     * UTF-8 is always supported by Java, so the declared exception does not arise from these
     * calls.
     */
    String build() throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        // For example, {a=1, b=null} gives "a=1&", and an empty map gives an empty string.
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            if (entry.getValue() != null) {
                // URLEncoder turns a space into "+", so "a b" becomes "a+b".
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
            }
        }
        return query.toString();
    }
}
