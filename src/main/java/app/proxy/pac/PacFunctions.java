package app.proxy.pac;

/**
 * This interface defines all functions available in a PAC file.
 */
public interface PacFunctions {
    public boolean isPlainHostName(String host);

    /**
     * In DefaultPacFunctions only * acts as a wildcard in shexp.
     */
    public boolean shExpMatch(String str, String shexp);

    public boolean isInNet(String host, String pattern, String mask);

    public boolean isResolvable(String host);

    public String dnsResolve(String host);

    public String myIpAddress();

    public int dnsDomainLevels(String host);

    public boolean dnsDomainIs(String host, String domain);

    public String localIpAddress();

    /**
     * DefaultPacFunctions names the first parameter host and always returns false.
     */
    public boolean isInNetEx(String ipAddress, String ipPrefix);

    public boolean isResolvableEx(String host);

    public String dnsResolveAll(String host);

    public String sortIpAddressList(String iplist);

    /**
     * Object parameters let one signature cover every argument count. A "GMT" marker may sit in
     * whichever slot follows the last value.
     */
    public boolean timeRange(Object hour1, Object min1, Object sec1, Object hour2,
            Object min2, Object sec2, Object gmt);

    /**
     * day2 and gmt may be absent, and "GMT" can occupy day2's slot.
     */
    public boolean weekdayRange(String day1, String day2, String gmt);

    public boolean dateRange(Object day1, Object month1, Object year1, Object day2,
            Object month2, Object year2, Object gmt);

    public String version();

    /**
     * The startsWith method allows simple string comparisons without
     * resort to costly regular expression support.
     *
     * @param prefix
     *            The prefix string that str is being checked
     *            against
     * @param str The string that should start with the prefix string
     *            when returning true
     * @return <code>true</code> if the str string starts
     *         with the prefix string, <code>false</code> if
     *         not
     */
    public boolean startsWith(String prefix, String str);
}
