/*
 * Expands markers in a text by running each PlaceholderRule's regular expression over it and
 * substituting the rule's output for every match. Rules run in list order, date before platform,
 * and each one sees the text left by the rules before it.
 */
package text.placeholder;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger2;

public class PlaceholderReplacer {

    public List<? extends PlaceholderRule> rules = Arrays.asList(new CurrentDatePlaceholder(), new PlatformPlaceholder());

    // Applies every rule in turn, replacing each match with the rule's text.
    public String replace(String body) {
        for (PlaceholderRule rule : rules) {
            try {
                Pattern pattern = Pattern.compile(rule.getPattern());
                StringBuffer sb = new StringBuffer();
                Matcher matcher = pattern.matcher(body);
                while (matcher.find()) {
                    // quoteReplacement keeps a $ or backslash in the rule's output literal; for
                    // example "{{platform_dependand=Android}}" becomes "Android".
                    matcher.appendReplacement(sb, Matcher.quoteReplacement(rule.format2(matcher)));
                }
                matcher.appendTail(sb);

                body = sb.toString();
            } catch (IllegalStateException e) {
                // body is reassigned only after a rule completes, so a rule that throws leaves the
                // text as the previous rule left it.
                Logger2.error(e);
            }
        }
        return body;
    }

}
