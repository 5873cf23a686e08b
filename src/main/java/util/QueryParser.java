package util;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits the query of a URL (the text after the first '?') into its name-value pairs, in order.
 */
public final class QueryParser {

    private QueryParser() {
    }

    /**
     * Returns the decoded pairs of the query; an empty list when the URL has no query. A parameter
     * without '=' gets an empty value.
     */
    public static List<Pair<String, String>> parseQuery(String url) {
        List<Pair<String, String>> pairs = new ArrayList<>();
        if (url == null) {
            return pairs;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return pairs;
        }
        for (String parameter : url.substring(start + 1).split("&")) {
            if (parameter.isEmpty()) {
                continue;
            }
            int separator = parameter.indexOf('=');
            String name = separator < 0 ? parameter : parameter.substring(0, separator);
            String value = separator < 0 ? "" : parameter.substring(separator + 1);
            pairs.add(new Pair<>(decode(name), decode(value)));
        }
        return pairs;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
