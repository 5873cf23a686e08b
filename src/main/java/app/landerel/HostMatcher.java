/*
 * Decides whether a host name matches one configured site pattern. The stored URL is trimmed and
 * lower-cased, then loses its scheme, any www prefix and any path. A bare name is wrapped in
 * wildcards, and toRegex turns the result into an anchored regular expression. The lower-cased
 * host must match that expression in full. The pattern is rebuilt and compiled on every call.
 */
package app.landerel;

import java.util.Locale;
import java.util.regex.Pattern;

import app.util.Logger;

public class HostMatcher {

    public static final String LOG_TAG = "ConsoleUrl";
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    public static final String FTP_PREFIX = "ftp://";
    public static final String FTPS_PREFIX = "ftps://";
    /**
     * The raw site entry as configured; it is normalised again on each call to matchesHost.
     */
    public String url;

    public HostMatcher(String url) {
        this.url = url;
    }

    public boolean matchesHost(String host) {
        Logger.verbose(
                LOG_TAG, String.format("Host name verification for : %s", host));

        // Trimming handles entries like " b.com" that are left over from splitting a
        // comma-separated list.
        String reducedConsoleUrl = url.trim().toLowerCase(Locale.ENGLISH);
        // Remove "http://" or "https://" prefix in the console URL
        if (reducedConsoleUrl.startsWith(HTTP_PREFIX))
            reducedConsoleUrl = reducedConsoleUrl.substring(HTTP_PREFIX.length());
        else if (reducedConsoleUrl.startsWith(HTTPS_PREFIX))
            reducedConsoleUrl = reducedConsoleUrl.substring(HTTPS_PREFIX.length());
        else if (reducedConsoleUrl.startsWith(FTP_PREFIX))
            reducedConsoleUrl = reducedConsoleUrl.substring(FTP_PREFIX.length());
        else if (reducedConsoleUrl.startsWith(FTPS_PREFIX))
            reducedConsoleUrl = reducedConsoleUrl.substring(FTPS_PREFIX.length());

        // Remove "www", "www2", etc prefix in the console URL
        if (reducedConsoleUrl.matches("^www[0-9].*"))
            reducedConsoleUrl = reducedConsoleUrl.replaceFirst("^www[0-9]+\\.?", "");
        else if (reducedConsoleUrl.matches("^www.*"))
            reducedConsoleUrl = reducedConsoleUrl.substring("www.".length());

        // Taking the first section as pattern to resist the path not matching issue.
        if (reducedConsoleUrl.contains("/"))
            reducedConsoleUrl = reducedConsoleUrl.split("/")[0];

        // A plain name without dots or wildcards matches any host containing it
        if (!(reducedConsoleUrl.startsWith("*") || reducedConsoleUrl.endsWith("*")
                || reducedConsoleUrl.contains(".")))
            reducedConsoleUrl = "*" + reducedConsoleUrl + "*";

        reducedConsoleUrl = toRegex(reducedConsoleUrl);

        Logger.verbose(
                LOG_TAG, String.format("console url: '%s' processed url for regix: %s", url, reducedConsoleUrl));
        final Pattern pattern = Pattern.compile(reducedConsoleUrl);

        // matches() requires the whole host to match, not just a substring.
        return pattern.matcher(host.toLowerCase(Locale.ENGLISH)).matches();
    }

    // "*." matches any (or no) leading labels, ".*" any (or no) trailing labels,
    // a lone "*" any run of host characters; everything else is matched literally.
    private static String toRegex(String value) {
        // Characters a wildcard may cover: letters, digits, underscore, hyphen, dot, colon and
        // slash.
        final String wildcard = "[-.:\\w/]*";
        StringBuilder regex = new StringBuilder("^");
        // Plain characters are buffered so that each run is quoted once with Pattern.quote, which
        // keeps dots literal.
        StringBuilder literal = new StringBuilder();
        int i = 0;
        while (i < value.length()) {
            String token;
            int length = 2;
            // The two-character tokens are tested before the lone star. For example,
            // "*.example.com" becomes ^(?:[-.:\w/]*\.)?\Qexample.com\E, which matches both
            // example.com and a.b.example.com.
            if (value.startsWith("*.", i)) {
                token = "(?:" + wildcard + "\\.)?";
            } else if (value.startsWith(".*", i)) {
                token = "(?:\\." + wildcard + ")?";
            } else if (value.charAt(i) == '*') {
                token = wildcard;
                length = 1;
            } else {
                literal.append(value.charAt(i++));
                continue;
            }
            // The pending literal is flushed before the token is appended, so the pieces keep
            // their order.
            if (literal.length() > 0) {
                regex.append(Pattern.quote(literal.toString()));
                literal.setLength(0);
            }
            regex.append(token);
            i += length;
        }
        // Any trailing literal is flushed here. No end anchor is added because matches() already
        // requires a full match.
        if (literal.length() > 0)
            regex.append(Pattern.quote(literal.toString()));
        return regex.toString();
    }
}
