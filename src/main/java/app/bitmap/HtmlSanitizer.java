package app.bitmap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts characters outside the Basic Multilingual Plane, such as emoji, to HTML numeric
 * character references of their two UTF-16 halves ("&#55357;&#56832;") and back.
 */
public class HtmlSanitizer {

    public static final Pattern SURROGATE_PAIR_REFERENCE = Pattern.compile("&#(\\d{5});&#(\\d{5});");

    /**
     * Each surrogate half becomes its own reference; every other character is kept.
     */
    public String encode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c)) {
                result.append("&#").append((int) c).append(';');
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Turns each pair of references that forms a high and a low surrogate back into its
     * character. Other references are left as they are.
     */
    public String sanitize(String html) {
        if (html == null) {
            return null;
        }
        Matcher matcher = SURROGATE_PAIR_REFERENCE.matcher(html);
        StringBuffer result = new StringBuffer(html.length());
        while (matcher.find()) {
            char high = (char) Integer.parseInt(matcher.group(1));
            char low = (char) Integer.parseInt(matcher.group(2));
            String replacement = Character.isSurrogatePair(high, low)
                    ? new String(new char[]{high, low}) : matcher.group();
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
