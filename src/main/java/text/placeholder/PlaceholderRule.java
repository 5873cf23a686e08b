/*
 * Pairs a regular expression with the text that replaces each of its matches.
 */
package text.placeholder;

import java.util.regex.Matcher;

public interface PlaceholderRule {

    String getPattern();

    String format2(Matcher matcher);
}
