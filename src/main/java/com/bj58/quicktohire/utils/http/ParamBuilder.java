/*
 * Builds and reads form-style parameter strings; LinkedHashMap keeps insertion order, so
 * encodeParams emits the pairs in the order they were put.
 */
package com.bj58.quicktohire.utils.http;

import com.bj58.quicktohire.utils.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds request parameters: a query string ("a=1&b=2") or a map that is encoded into one.
 */
public class ParamBuilder {

    public static StringBuilder newQueryBuilder() {
        return new StringBuilder();
    }

    public static Map<String, String> newParamMap() {
        return new LinkedHashMap<String, String>();
    }

    public static String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys are appended raw and values URL-encoded, with null as empty: {a="x y", b=null}
            // gives "a=x+y&b="; an empty map gives "".
            sb.append(e.getKey()).append('=').append(DeviceUtils.encode(e.getValue()));
        }
        return sb.toString();
    }

    /** The form params of an encoded query string. */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = newParamMap();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty key are dropped, so "=z&b" adds nothing; the first '='
            // splits, so "a=1=2" gives a="1=2", and a repeated key keeps its last value.
            if (eq > 0) {
                params.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
