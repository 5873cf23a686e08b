/*
 * Replaces each {{platform_dependand=TEXT}} marker with TEXT, taken unchanged from group 2.
 */
package text.placeholder;

import java.util.regex.Matcher;

public class PlatformPlaceholder implements PlaceholderRule {
    @Override
    public String getPattern() {
        return "(\\{\\{platform_dependand=)(.*?)(\\}\\})";
    }

    @Override
    public String format2(Matcher matcher) {
        return matcher.group(2);
    }
}
