package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import android.util.Pair;

/**
 * Splits the query of a URI-like text into its name and value pairs, in order: the text after the
 * first '?', split at '&', each part at its first '='. Names and values are URL-decoded; a part
 * without '=' has an empty value. Text without '?' gives no pairs.
 */
public final class UriQueryParser {

    private UriQueryParser() {
    }

    public static List<Pair<String, String>> parse(String text) {
        List<Pair<String, String>> pairs = new ArrayList<>();
        if (text == null) {
            return pairs;
        }
        int queryStart = text.indexOf('?');
        if (queryStart < 0) {
            return pairs;
        }
        String query = text.substring(queryStart + 1);
        int fragmentStart = query.indexOf('#');
        if (fragmentStart >= 0) {
            query = query.substring(0, fragmentStart);
        }
        for (String part : query.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int equals = part.indexOf('=');
            String name = equals < 0 ? part : part.substring(0, equals);
            String value = equals < 0 ? "" : part.substring(equals + 1);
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
