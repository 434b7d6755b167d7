// Stand-in for the repackaged Volley: reads the charset and cache lifetime from response headers.
package com.android.levolley.toolbox;

import com.android.levolley.Cache;
import com.android.levolley.NetworkResponse;

import java.util.Map;

public class HttpHeaderParser {
    private static String header(Map<String, String> headers, String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (name.equalsIgnoreCase(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The charset of Content-Type, UTF-8 when none is given. */
    public static String parseCharset(Map<String, String> headers) {
        String type = header(headers, "Content-Type");
        if (type != null) {
            for (String part : type.split(";")) {
                String[] pair = part.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        // Stock Volley falls back to ISO-8859-1 instead.
        return "UTF-8";
    }

    /** An entry that lives for Cache-Control's max-age (0 without it). */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        // Only max-age is read; Volley also weighs Expires, Date and ETag, and returns null for
        // no-cache or no-store.
        long maxAge = 0;
        String control = header(response.headers, "Cache-Control");
        if (control != null) {
            for (String token : control.split(",")) {
                token = token.trim();
                if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.headers = response.headers;
        entry.ttl = System.currentTimeMillis() + maxAge * 1000;
        return entry;
    }
}
