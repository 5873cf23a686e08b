/*
 * Implements the PAC helper functions in Java: host and DNS tests, shell-style matching, IP list
 * sorting, and date, weekday and time windows. The IP checks resolve names with InetAddress and
 * compare addresses as 32-bit values built by ipToLong. The three range checks parse loose
 * argument lists, get a calendar from getCalendar and test whether the current instant lies
 * between a computed start and end. A calendar given to setCalendar replaces the clock for those
 * checks, and a system property can replace the local address that myIpAddress and localIpAddress
 * report.
 */
package app.proxy.pac;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Default implementation of the functions available in a PAC file.
 */
public class DefaultPacFunctions implements PacFunctions {
    /**
     * Index in this list equals Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday as
     * 1; weekdayRange relies on that.
     */
    public static final List<String> DAY_NAMES;
    /**
     * Index equals the Calendar.MONTH value, which counts January as 0, so parseDateToken can pass
     * it to Calendar.set directly.
     */
    public static final List<String> MONTH_NAMES;
    public static final String GMT_ZONE = "GMT";
    /**
     * When this system property holds a non-blank value, myIpAddress and localIpAddress return it
     * trimmed instead of doing any lookup.
     */
    public static final String LOCAL_IP_OVERRIDE_PROPERTY =
            "com.btr.proxy.pac.overrideLocalIP";

    static {
        final String[] days = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        DAY_NAMES = Collections.unmodifiableList(Arrays.asList(days));

        final String[] months = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN",
                "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        MONTH_NAMES = Collections.unmodifiableList(Arrays.asList(months));
    }

    /**
     * When non-null, getCalendar hands out clones of this calendar, so the range checks read its
     * time as now instead of the clock.
     */
    public Calendar calendarOverride;

    @Override
    public boolean isInNet(String host, String pattern, String mask) {
        String ip = dnsResolve(host);
        // dnsResolve turns a failed lookup into an empty string, so an unresolvable host gives
        // false here.
        if (ip == null || ip.length() == 0) {
            return false;
        }
        long p = ipToLong(ip);
        long pat = ipToLong(pattern);
        long msk = ipToLong(mask);
        return (p & msk) == pat;
    }

    @Override
    public boolean shExpMatch(String url, String pattern) {
        StringTokenizer st = new StringTokenizer(pattern, "*");
        int lastPos = 0;
        while (st.hasMoreTokens()) {
            String pat = st.nextToken();
            int patPos = url.indexOf(pat, lastPos);
            if (patPos == -1) {
                return false;
            }
            // Moving past the matched piece keeps pieces from overlapping and enforces their
            // order.
            lastPos = patPos + pat.length();
        }
        return true;
    }

    @Override
    public String myIpAddress() {
        try {
            String ip = System.getProperty(LOCAL_IP_OVERRIDE_PROPERTY);
            if (ip != null && ip.trim().length() > 0) {
                    return ip.trim();
            }
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // A failed local lookup is reported as an empty string, not null.
            return "";
        }
    }

    /**
     * Reads the arguments by how many are numbers: six give h:m:s to h:m:s, four give h1:m1 to
     * s1:h2 with seconds 0 and 59, two give whole hours h1 to m1, and one gives the single hour
     * h1. For example timeRange(8, 30, 17, 0) spans 08:30:00 to 17:00:59 of today.
     */
    @Override
    public boolean timeRange(Object h1, Object m1, Object s1, Object h2, Object m2,
            Object s2, Object u) {
        // "GMT" may follow the last number given
        Calendar cal = getCalendar(GMT_ZONE.equalsIgnoreCase(String.valueOf(m1))
                || GMT_ZONE.equalsIgnoreCase(String.valueOf(s1))
                || GMT_ZONE.equalsIgnoreCase(String.valueOf(m2))
                || GMT_ZONE.equalsIgnoreCase(String.valueOf(u)));
        // Zeroing milliseconds lets now and the bounds built from the same calendar compare at
        // whole-second precision.
        cal.set(Calendar.MILLISECOND, 0);

        // Taken before any field is changed, so it holds the calendar's current time.
        Date now = cal.getTime();
        Date from = null;
        Date till = null;
        if (s2 instanceof Number) {
            // first case, full args given
            cal.set(Calendar.HOUR_OF_DAY, ((Number) h1).intValue());
            cal.set(Calendar.MINUTE, ((Number) m1).intValue());
            cal.set(Calendar.SECOND, ((Number) s1).intValue());
            from = cal.getTime();
            cal.set(Calendar.HOUR_OF_DAY, ((Number) h2).intValue());
            cal.set(Calendar.MINUTE, ((Number) m2).intValue());
            cal.set(Calendar.SECOND, ((Number) s2).intValue());
            till = cal.getTime();
        } else if (h2 instanceof Number) {
            // this are four numbers case
            cal.set(Calendar.HOUR_OF_DAY, ((Number) h1).intValue());
            cal.set(Calendar.MINUTE, ((Number) m1).intValue());
            cal.set(Calendar.SECOND, 0);
            from = cal.getTime();
            cal.set(Calendar.HOUR_OF_DAY, ((Number) s1).intValue());
            cal.set(Calendar.MINUTE, ((Number) h2).intValue());
            cal.set(Calendar.SECOND, 59);
            till = cal.getTime();
        } else if (m1 instanceof Number) {
            // this are two numbers case
            cal.set(Calendar.HOUR_OF_DAY, ((Number) h1).intValue());
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            from = cal.getTime();
            cal.set(Calendar.HOUR_OF_DAY, ((Number) m1).intValue());
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            till = cal.getTime();
        } else {
            // this is the one number case
            cal.set(Calendar.HOUR_OF_DAY, ((Number) h1).intValue());
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            from = cal.getTime();
            cal.set(Calendar.HOUR_OF_DAY, ((Number) h1).intValue());
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            till = cal.getTime();
        }
        // An end earlier than the start moves the start to the previous day while now is
        // before the end, and otherwise moves the end to the next day.
        if (till.before(from)) {
            // Example: timeRange(22, 2) gives 22:00:00 to 02:59:59; at 23:00 now is after the end,
            // so the end moves to tomorrow and the check is true, while at 01:00 the start moves
            // to yesterday instead.
            if (now.compareTo(till) <= 0) {
                cal.setTime(from);
                cal.add(Calendar.DATE, -1);
                from = cal.getTime();
            } else {
                // add one day
                cal.setTime(till);
                cal.add(Calendar.DATE, 1);
                till = cal.getTime();
            }
        }
        // Both bounds are inclusive.
        return now.compareTo(from) >= 0 && now.compareTo(till) <= 0;
    }

    /**
     * Compares day indexes 0 (SUN) to 6 (SAT), with names matched case-insensitively. A missing or
     * unknown second day, such as "GMT" in its place, makes the range one day long. When the
     * second day comes first in the week the range wraps: weekdayRange("FRI", "MON") gives 5 and
     * 1, so Friday through Monday match.
     */
    @Override
    public boolean weekdayRange(String day1, String day2, String u) {
        Calendar cal = getCalendar(GMT_ZONE.equalsIgnoreCase(day2) || GMT_ZONE.equalsIgnoreCase(u));
        int today = cal.get(Calendar.DAY_OF_WEEK) - 1;
        int nr1 = DAY_NAMES.indexOf((day1 == null ? null : day1.toUpperCase()));
        int nr2 = DAY_NAMES.indexOf((day2 != null ? day2.toUpperCase() : null));
        if (nr2 == -1) {
            nr2 = nr1;
        }
        if (nr2 < nr1) {
            return today >= nr1 || today <= nr2;
        }
        return today >= nr1 && today <= nr2;
    }

    @Override
    public String localIpAddress() {
        String ip = System.getProperty(LOCAL_IP_OVERRIDE_PROPERTY);
        if (ip != null && ip.trim().length() > 0) {
            return ip.trim();
        }
        // Without the override, returns every address of "localhost" in dnsResolveAll's format.
        return dnsResolveAll("localhost");
    }

    @Override
    public int dnsDomainLevels(String host) {
        int cnt = 0;
        // the search starts after the first character
        int pos = host.indexOf(".", 1);
        while (pos > -1) {
            cnt++;
            pos = host.indexOf(".", pos + 1);
        }
        return cnt;
    }

    @Override
    public boolean isPlainHostName(String host) {
        // True only when the host contains no dot at all.
        return host.indexOf(".") < 0;
    }

    @Override
    public boolean dnsDomainIs(String host, String domain) {
        return host.endsWith(domain);
    }

    @Override
    public String sortIpAddressList(String alist) {
        // Null or blank input returns an empty string without any lookups.
        if (alist == null || alist.trim().length() == 0) {
            return "";
        }
        String[] adrs = alist.split(";");
        List<InetAddress> lst = new ArrayList<InetAddress>();
        for (String adr : adrs) {
            try {
                // Entries that fail to resolve are logged and dropped from the result.
                lst.add(InetAddress.getByName(adr));
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(lst, new Comparator<InetAddress>() {
            @Override
            public int compare(InetAddress a, InetAddress b) {
                byte[] x = a.getAddress();
                byte[] y = b.getAddress();
                // Shorter addresses sort first, so 4-byte IPv4 entries come before 16-byte IPv6
                // ones.
                if (x.length != y.length) {
                    return x.length - y.length;
                }
                for (int i = 0; i < x.length; i++) {
                    int d = (x[i] & 0xff) - (y[i] & 0xff);
                    if (d != 0) {
                        return d;
                    }
                }
                return 0;
            }
        });
        StringBuilder sb = new StringBuilder();
        for (InetAddress adr : lst) {
            // The separator goes only between entries, so the result has no leading or trailing
            // ';'.
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(adr.getHostAddress());
        }
        return sb.toString();
    }

    @Override
    public String version() {
        return "1.0";
    }

    @Override
    public boolean dateRange(Object day1, Object month1, Object year1,
            Object day2, Object month2, Object year2, Object u) {
        // parseDateToken sorts the arguments into day, month and year slots plus a gmt flag in
        // whatever order they come, filling the first slot of each kind before the second.
        Map<String, Integer> dcomps = new HashMap<String, Integer>();

        parseDateToken(dcomps, day1);
        parseDateToken(dcomps, month1);
        parseDateToken(dcomps, year1);
        parseDateToken(dcomps, day2);
        parseDateToken(dcomps, month2);
        parseDateToken(dcomps, year2);
        parseDateToken(dcomps, u);

        Calendar cal = getCalendar(dcomps.get("gmt") != null);
        // Taken before any field is set; fields the arguments leave out keep today's values in
        // both from and till.
        Date now = cal.getTime();
        if (dcomps.get("day1") != null) {
            cal.set(Calendar.DAY_OF_MONTH, dcomps.get("day1"));
        }
        if (dcomps.get("month1") != null) {
            cal.set(Calendar.MONTH, dcomps.get("month1"));
        }
        if (dcomps.get("year1") != null) {
            cal.set(Calendar.YEAR, dcomps.get("year1"));
        }
        Date from = cal.getTime();
        // till starts from the fields already set for from, so only the second-range values change
        // it.
        if (dcomps.get("day2") != null) {
            cal.set(Calendar.DAY_OF_MONTH, dcomps.get("day2"));
        }
        if (dcomps.get("month2") != null) {
            cal.set(Calendar.MONTH, dcomps.get("month2"));
        }
        if (dcomps.get("year2") != null) {
            cal.set(Calendar.YEAR, dcomps.get("year2"));
        }
        Date till = cal.getTime();
        // Example: dateRange("DEC", "FEB") builds from in December and till in February of the
        // same year; adding a month gives March, still before from, so the next step adds a year
        // and takes the month back, ending in February of the next year.
        if (till.before(from)) {
            // add one month
            cal.add(Calendar.MONTH, 1);
            till = cal.getTime();
        }
        if (till.before(from)) {
            // add one year
            cal.add(Calendar.YEAR, 1);
            cal.add(Calendar.MONTH, -1);
            till = cal.getTime();
        }
        // Both bounds are inclusive.
        return now.compareTo(from) >= 0 && now.compareTo(till) <= 0;
    }

    @Override
    public boolean isInNetEx(String host, String ipAddress) {
        return false;
    }

    @Override
    public boolean isResolvable(String host) {
        try {
            // Only whether the lookup throws matters; the address text is discarded.
            InetAddress.getByName(host).getHostAddress();
            return true;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String dnsResolve(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String dnsResolveAll(String host) {
        StringBuilder sb = new StringBuilder();
        try {
            for (InetAddress adr : InetAddress.getAllByName(host)) {
                sb.append(adr.getHostAddress());
                // Every address is followed by "; ", so a non-empty result ends with that
                // separator; a failed lookup throws before the loop and returns an empty string.
                sb.append("; ");
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    public boolean isResolvableEx(String host) {
        return isResolvable(host);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean startsWith(String p1, String p2) {
        // The prefix comes first: true when p2 begins with p1.
        return p2.startsWith(p1);
    }

    /**
     * Overrides the calendar used by the date and time checks.
     */
    public void setCalendar(Calendar cal) {
        calendarOverride = cal;
    }

    /**
     * Returns a copy of the overriding calendar if set, else a calendar in GMT or the default zone.
     */
    public final Calendar getCalendar(boolean isGmt) {
        if (calendarOverride != null) {
            // Cloning lets callers set fields freely without changing the shared override
            // calendar.
            return (Calendar) calendarOverride.clone();
        }
        // Without an override, isGmt picks a GMT calendar, else one in the JVM default zone.
        return Calendar.getInstance(isGmt
                ? TimeZone.getTimeZone(GMT_ZONE) : TimeZone.getDefault());
    }

    /**
     * Numbers up to 31 fill day slots and larger ones fill year slots; month names fill month
     * slots, and "GMT" sets the gmt flag. A third token of one kind overwrites the second slot.
     */
    public final void parseDateToken(Map<String, Integer> comps, Object token) {
        if (token instanceof Number) {
            int value = ((Number) token).intValue();
            if (value <= 31) {
                if (comps.get("day1") == null) {
                    comps.put("day1", value);
                } else {
                    comps.put("day2", value);
                }
            } else {
                if (comps.get("year1") == null) {
                    comps.put("year1", value);
                } else {
                    comps.put("year2", value);
                }
            }
        }
        if (token instanceof String) {
            String tok = ((String) token).toUpperCase();
            // Matching is case-insensitive because the token is upper-cased first; the index is
            // the 0-based Calendar month.
            int pos = MONTH_NAMES.indexOf(tok);
            if (pos > -1) {
                if (comps.get("month1") == null) {
                    comps.put("month1", pos);
                } else {
                    comps.put("month2", pos);
                }
            }
        }
        // Checked on its own so "GMT" sets the flag whatever the branches above did.
        if (GMT_ZONE.equalsIgnoreCase(String.valueOf(token))) {
            comps.put("gmt", 1);
        }
    }

    public final long ipToLong(String ip) {
        long result = 0;
        String[] parts = ip.split("\\.");
        // 24 bits is the shift for the first of four parts; each later part shifts 8 fewer.
        long tmp = (3L * 8);
        for (String p : parts) {
            result |= (Long.parseLong(p) << tmp);
            tmp -= 8L;
        }
        return result;
    }
}
