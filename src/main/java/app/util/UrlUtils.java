/*
 * Rewrites and inspects URL strings: it adds, swaps or strips schemes, pulls out hosts and ports,
 * lowercases only the host part, and matches hosts against comma-separated wildcard domain lists
 * for split tunnelling. Parsing uses java.net.URL, and most methods hand back their input
 * unchanged when it does not parse. isTunnelledDomain stores each answer in the static tunnelCache
 * by host until clearTunnelCache is called. Several helpers build on each other, for example
 * withDefaultScheme → secureIfPort443 → withHttpScheme → stripScheme.
 */
package app.util;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import io.netty.handler.codec.http.HttpRequest;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils
{
  public static final String SEPARATOR = ",";
  
  public static final String HTTP_PREFIX = "http://";
  public static final String HTTPS_PREFIX = "https://";
  public static final String EMPTY_PREFIX_E = "";
  public static final String AWBS_PREFIX = "awbs://";
  public static final String EMPTY_PREFIX_G = "";
  public static final String EMPTY_PREFIX_H = "";
  public static final String DATA_PREFIX = "data:";
  public static final String MARKET_PREFIX = "market://";
  public static final String EMPTY_PREFIX_K = "";
  public static final String FTP_PREFIX = "ftp://";
  public static final String EMPTY_PREFIX_M = "";
  public static final String ABOUT_BLANK = "about:blank";
  public static final String NEW_TAB = "New Tab";
  public static final String EMPTY_PREFIX_R = "";
  public static final String EMPTY_PREFIX_S = "";
  public static final String[] NON_HTTP_SCHEMES = { "mailto:", "", "", "", "", "intent:", "vmware-view:", "sms:", "lync:" };
  /**
   * withDefaultScheme passes this array to StringHelpers.startsWithAny and returns the URL
   * unchanged on a match.
   */
  public static final String[] PASSTHROUGH_SCHEMES = ByteUtils.concat(NON_HTTP_SCHEMES, new String[] { "", MARKET_PREFIX, FTP_PREFIX, "", "https://play.google.com/store/apps/details?id=" });
  /**
   * Keyed by the raw host string given to isTunnelledDomain, port included, and not by the domain
   * list. A cached answer therefore outlives changes to the tunnelled domain setting until
   * clearTunnelCache runs.
   */
  public static Map<String, Boolean> tunnelCache = new HashMap<>();
  public static Pattern DEFAULT_PATTERN = Pattern.compile("");
  
  /**
   * Only the ":443" and ":80" suffixes are removed, cutting at the colon with
   * StringHelpers.substringBefore: "a.com:443" becomes "a.com", while "a.com:8080" is kept whole.
   */
  public static String stripDefaultPort(String host)
  {
    return host.endsWith(":443") || host.endsWith(":80") ? StringHelpers.substringBefore(host, ":") : host;
  }
  
  public static String stripScheme(String url)
  {
    if (url == null) {
      return "";
    }
    if (url.toLowerCase().startsWith(HTTP_PREFIX)) {
      return url.substring(7);
    }
    if (url.toLowerCase().startsWith(HTTPS_PREFIX)) {
      return url.substring(8);
    }
    if (url.toLowerCase().startsWith("")) {
      return url.substring(6);
    }
    if (url.toLowerCase().startsWith(AWBS_PREFIX)) {
      return url.substring(7);
    }
    if (url.toLowerCase().startsWith("")) {
      return url.substring(7);
    }
    return url.toLowerCase().startsWith("") ? url.substring(8) : url;
  }

  public static String stripSchemeAndPrefix(String url)
  {
    String stripped = stripScheme(url);
    Locale locale = Locale.ENGLISH;
    // When this prefix matches, the result is lowercased and loses its first four characters;
    // otherwise the stripped text keeps its case.
    return stripped.toLowerCase(locale).startsWith("") ? stripped.toLowerCase(locale).substring(4) : stripped;
  }
  
  /**
   * Re-parses the URL and feeds its parts to the multi-argument URI constructor, which quotes
   * illegal characters; Uri.decode then reverses the percent escapes. Null or empty input gives
   * "", and a parse failure is logged and returns the input.
   */
  public static String normalizeUrl(String url)
  {
    if ((url != null) && (!url.isEmpty())) {
      try
      {
        URL parsed = new URL(url);
        return Uri.decode(new URI(parsed.getProtocol(), parsed.getUserInfo(), parsed.getHost() + "",
            parsed.getPort(), parsed.getPath(), parsed.getQuery(), parsed.getRef()).toString());
      }
      catch (Exception e)
      {
        Logger.errorNoTag(String.format("Error parsing the host from the URL : %s", e.getMessage()));
        return url;
      }
    }
    return "";
  }
  
  public static String secureIfPort443(String url)
  {
    String httpUrl = withHttpScheme(url);
    boolean isSecurePort;
    try
    {
      isSecurePort = new URL(httpUrl).getPort() == 443;
    }
    catch (MalformedURLException e)
    {
      Logger.errorNoTagWithThrowable("Error in checking for port in url : " + url, e);
      return httpUrl;
    }
    return isSecurePort ? withHttpsScheme(stripScheme(httpUrl)) : httpUrl;
  }

  public static String lowerCaseDomain(String url)
  {
    if (url == null || "".equalsIgnoreCase(url)) {
      return "";
    }
    if (url.startsWith("data")) {
      Logger.debugNoTag("data URL encountered. Not converting to lower case");
      return url;
    }
    URL parsed;
    try {
      if ("about:blank".equalsIgnoreCase(url)) {
        Logger.debugNoTag("Returning about:blank");
        return url.toLowerCase();
      }
      parsed = new URL(url);
    }
    catch (MalformedURLException e) {
      Logger.errorNoTagWithThrowable(
          String.format("Error converting the domain to lowercase for URL '%s'. Returning the same.", new Object[] { url }), e);
      return url;
    }
    StringBuilder builder = new StringBuilder();
    if (parsed.getProtocol() != null)
    {
      builder.append(parsed.getProtocol());
      builder.append("://");
    }
    if (parsed.getUserInfo() != null)
    {
      builder.append(parsed.getUserInfo());
      builder.append("@");
    }
    if (parsed.getHost() != null) {
      builder.append(parsed.getHost().toLowerCase());
    }
    if (parsed.getPort() != -1)
    {
      builder.append(":");
      builder.append(parsed.getPort());
    }
    if (parsed.getFile() != null) {
      builder.append(parsed.getFile());
    }
    if (parsed.getRef() != null)
    {
      builder.append("#");
      builder.append(parsed.getRef());
    }
    return builder.toString();
  }

  /**
   * Compares both hosts with ports removed and ignoring case; a value that does not parse as a URL
   * is compared as given after stripPort.
   */
  public static boolean matchesRequestHost(HttpRequest request, String url)
  {
    String host = stripPort(hostAndPort(url));
    return stripPort(hostAndPort(request.getUri())).equalsIgnoreCase(host);
  }

  @SuppressLint({"DefaultLocale"})
  public static String withDefaultScheme(String url)
  {
    if (url == null) {
      return "";
    }
    if (url.toLowerCase().startsWith(HTTP_PREFIX)) {
      return withHttpScheme(url);
    }
    if (url.toLowerCase().startsWith(HTTPS_PREFIX)) {
      return withHttpsScheme(url);
    }
    if ((url.toLowerCase().startsWith("")) ||
        (url.toLowerCase().startsWith(""))) {
      return withHttpScheme(url);
    }
    if ((url.toLowerCase().startsWith(AWBS_PREFIX)) ||
        (url.toLowerCase().startsWith(""))) {
      return withHttpsScheme(url);
    }
    if (url.toLowerCase().startsWith(DATA_PREFIX)) {
      return url;
    }
    if (StringHelpers.startsWithAny(url, PASSTHROUGH_SCHEMES)) {
      return url;
    }
    return secureIfPort443(url);
  }

  public static String hostAndPort(String url)
  {
    try {
      URL parsed = new URL(url);
      int port = parsed.getPort();
      url = new StringBuilder().append(parsed.getHost()).append(port == -1 ? "" : ":" + port).toString();
    }
    catch (MalformedURLException e) {
      // not a URL, returned unchanged
    }
    return url;
  }

  public static String hostWithPort(String url)
  {
    try
    {
      URL parsed = new URL(url);
      int port = parsed.getPort();
      if (port == -1)
      {
        if ("http".equals(parsed.getProtocol())) {
          port = 80;
        } else if ("https".equals(parsed.getProtocol())) {
          port = 443;
        } else if ("ftp".equals(parsed.getProtocol())) {
          port = 21;
        } else if ("file".equals(parsed.getProtocol())) {
          port = 20;
        }
      }
      return parsed.getHost() + ":" + port;
    }
    catch (MalformedURLException e)
    {
      if ((url != null) && (!url.startsWith(DATA_PREFIX))) {
        Logger.warnNoTagWithThrowable("Error parsing host from url : " + url, e);
      }
      return url;
    }
  }

  /**
   * Returns the input unchanged when it does not parse. Warnings are skipped for values that are
   * expected not to be URLs: about:blank, New Tab, empty and data.
   */
  public static String extractHost(String url)
  {
    try
    {
      url = new URL(url).getHost();
    }
    catch (Exception e)
    {
      if ((url != null) &&
          (!"about:blank".equalsIgnoreCase(url)) &&
          (!"New Tab".equalsIgnoreCase(url)) &&
          (!url.isEmpty()) && (!url.startsWith(DATA_PREFIX))) {
        Logger.warnNoTagWithThrowable("Error parsing host from url : " + url, e);
      }
    }
    return url;
  }

  public static boolean isHostWithoutDomain(String url)
  {
    boolean withoutDomain = false;
    if ((url != null) && (!url.isEmpty()))
    {
      String fullUrl = !url.contains("://") ? "http://" + url : url;
      try
      {
        String host = new URL(fullUrl).getHost();
        // True only for a host with no dot and no space: "intranet" and "localhost:8080" → true,
        // "intranet.corp" → false. Null, empty or unparsable input stays false.
        if ((!host.contains(".")) && (!host.contains(" "))) {
          withoutDomain = true;
        }
      }
      catch (MalformedURLException e) {
        // unparsable input counts as having a domain
      }
    }
    return withoutDomain;
  }

  public static boolean matchesWildcardPattern(String pattern, String url)
  {
    // The pattern is trimmed, lowercased and has a leading scheme removed before being turned into
    // a regex. The url itself is used as passed.
    String stripped = pattern.trim().toLowerCase(Locale.ENGLISH);
    if (stripped.startsWith(HTTP_PREFIX)) {
      stripped = stripped.substring(7);
    } else if (stripped.startsWith(HTTPS_PREFIX)) {
      stripped = stripped.substring(8);
    } else if (stripped.startsWith(FTP_PREFIX)) {
      stripped = stripped.substring(6);
    } else if (stripped.startsWith("")) {
      stripped = stripped.substring(7);
    }
    // Dots are escaped so they match literally, asterisks are rewritten, and "^" anchors the
    // start. matches() below then requires the whole url to fit, so "a.com" gives "^a\.com", which
    // accepts "a.com" but not "a.com.evil".
    String regex = "^" + ("" + stripped.replaceAll("\\.", "\\\\.")).replaceAll("\\*", "");

    Logger.verboseNoTag(String.format("Final regex for '%s' before comparing with user entered url : %s", new Object[] { pattern, regex }));
    Logger.verboseNoTag(String.format("User entered url : %s", new Object[] { url }));
    return Pattern.compile(regex).matcher(url).matches();
  }

  /**
   * Null or empty hosts count as valid. A host with a space (char 32) or a trailing dot such as
   * "a.com." is invalid.
   */
  public static boolean isValidHost(String host)
  {
    if ((host != null) && (!host.isEmpty()))
    {
      String normalized = host.toLowerCase().trim();
      if (normalized.indexOf(32) != -1) {
        return false;
      }
      if (normalized.endsWith(".")) {
        return false;
      }
    }
    return true;
  }

  /**
   * Checks run in this order: a blank list tunnels everything, a non-FQDN host is accepted when
   * allowNonFqdn is set, then the cache, then each comma-separated entry. Only the last step's
   * result is cached. Entries are not trimmed one by one, but matchesWildcardPattern trims each
   * pattern.
   */
  public static boolean isTunnelledDomain(@NonNull String host, String tunnelledDomains, boolean allowNonFqdn)
  {
    Logger.debug("Proxy", "trying to check tunnelling domains for split tunnelling");
    if ((tunnelledDomains == null) || (tunnelledDomains.equals("")))
    {
      Logger.debug("Proxy", "App tunnel domains match due to blank app tunnelled domain setting");
      return true;
    }
    String hostWithoutDefaultPort = stripDefaultPort(host);
    if ((allowNonFqdn) && (isHostWithoutDomain(hostWithoutDefaultPort)))
    {
      Logger.debug("Proxy", "App tunnel domains match - allowing Non-FQDN");
      return true;
    }
    if (tunnelCache.containsKey(host)) {
      return tunnelCache.get(host).booleanValue();
    }
    // For an entry ending in ":443" or ":80", the port is dropped from the entry and compared with
    // the host after its default port is removed. For ":*", ports are dropped on both sides. Other
    // entries are compared as written, so "a.com:8443" matches host "a.com:8443". Example: the
    // list "a.com:443" with host "a.com:443" gives pattern "a.com" and candidate "a.com", a match.
    for (String domain : tunnelledDomains.trim().split(","))
    {
      String candidate;
      if (!domain.endsWith(":443") && !domain.endsWith(":80")) {
        // ":*" accepts any port, so ports are dropped on both sides
        if (domain.endsWith(":*")) {
          domain = StringHelpers.substringBefore(domain, ":");
          candidate = StringHelpers.substringBefore(hostWithoutDefaultPort, ":");
        } else {
          candidate = hostWithoutDefaultPort;
        }
      } else {
        domain = StringHelpers.substringBefore(domain, ":");
        candidate = hostWithoutDefaultPort;
      }
      if (matchesWildcardPattern(domain, candidate))
      {
        Logger.debug("Proxy", "App tunnel domains match");
        tunnelCache.put(host, Boolean.TRUE);
        return true;
      }
    }
    tunnelCache.put(host, Boolean.FALSE);
    return false;
  }

  /**
   * Keeps the text before the first colon, unlike stripPort, which cuts at the last one: "a:b:c"
   * gives "a" here but "a:b" there. Null is passed through as null.
   */
  public static String getHostWithoutPort(String host)
  {
    if (host == null) {
      return null;
    }
    return host.contains(":") ? host.split(":")[0] : host;
  }

  public static String addHttpPrefix(String url)
  {
    if (url.startsWith(HTTP_PREFIX))
    {
      StringBuilder builder = new StringBuilder(url.substring(7));
      if (!builder.toString().startsWith("www")) {
        builder.insert(0, "");
      }
      return builder.insert(0, HTTP_PREFIX).toString();
    }
    if (url.startsWith(HTTPS_PREFIX))
    {
      StringBuilder builder = new StringBuilder(url.substring(8));
      if (!builder.toString().startsWith("www")) {
        builder.insert(0, "");
      }
      return builder.insert(0, HTTPS_PREFIX).toString();
    }
    StringBuilder builder = new StringBuilder(url);
    if (!builder.toString().startsWith("www")) {
      builder.insert(0, "");
    }
    return builder.insert(0, HTTP_PREFIX).toString();
  }

  public static String getSegmentAfterBackslash(String value)
  {
    return value.contains("\\") ? value.split("\\\\", -1)[1] : value;
  }

  public static String stripPrefixMarkers(String value)
  {
    // Null or empty input gives an empty string.
    if ((value != null) && (!value.isEmpty())) {
      return value.replace("", "");
    }
    return "";
  }

  public static String stripSuffixMarkers(String value)
  {
    if ((value != null) && (!value.isEmpty())) {
      return value.replace("", "");
    }
    return "";
  }

  public static String stripPort(String host)
  {
    // Cuts at the last colon: "a.com:8080" → "a.com". Null or empty gives "".
    if ((host == null) || (host.isEmpty())) {
      return "";
    }
    if (!host.contains(":")) {
      return host;
    }
    return host.substring(0, host.lastIndexOf(':'));
  }

  public static String stripTrailingSlashes(String url)
  {
    if (TextUtils.isEmpty(url)) {
      return "";
    }
    // Removes every trailing slash, not just one: "a.com///" → "a.com".
    while (url.endsWith("/"))
      url = url.substring(0, url.length() - 1);
    return url;
  }

  public static String escapeReplacement(String value)
  {
    Matcher matcher = Pattern.compile("").matcher(value);
    StringBuffer buffer = new StringBuffer();
    while (matcher.find()) {
      // Backslashes in the rebuilt text are doubled so appendReplacement writes them literally
      // instead of reading them as escapes or group references.
      matcher.appendReplacement(buffer, (value.substring(matcher.start(), matcher.end() - 1) + "" + value.charAt(matcher.end() - 1)).replace("\\", "\\\\"));
    }
    matcher.appendTail(buffer);
    return buffer.toString();
  }

  public static String toCanonicalHost(String url)
  {
    return stripTrailingSlashes(stripScheme(url));
  }

  /**
   * Needs to run after the tunnelled domain setting changes, because cached answers are keyed only
   * by host.
   */
  public static void clearTunnelCache()
  {
    tunnelCache.clear();
  }

  public static String withHttpScheme(String url)
  {
    if (url == null) {
      return "";
    }
    return HTTP_PREFIX + stripScheme(url);
  }

  public static String withHttpsScheme(String url)
  {
    if (url == null) {
      return "";
    }
    return HTTPS_PREFIX + stripScheme(url);
  }

  public static String encodeUri(String value)
  {
    return Uri.encode(value, "");
  }

  public static boolean isPositive(int value)
  {
    return value > 0;
  }

  public static boolean isNonEmpty(String value)
  {
    // Null-safe: null and "" both give false.
    return (value != null) && (value.length() > 0);
  }
}
