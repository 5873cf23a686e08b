package com.lanrilor.gateway;

import app.util.ObjectUtil;

public class ConsoleVersion implements Comparable<ConsoleVersion> {
    public static final ConsoleVersion EIGHT_DOT_FIVE = tryParse("8.5");
    public static final ConsoleVersion EIGHT_DOT_ZERO = tryParse("8.0");
    public static final ConsoleVersion NINE_DOT_ONE_ONE = tryParse("9.1.1");
    public static final ConsoleVersion NINE_DOT_ONE_TWO = tryParse("9.1.2");
    public static final ConsoleVersion NINE_DOT_ONE_ZERO = tryParse("9.1.0");
    public static final ConsoleVersion NINE_DOT_TWO_ZERO = tryParse("9.2.0");
    public static final ConsoleVersion NINE_DOT_ZERO_FIVE = tryParse("9.0.5");
    public static final ConsoleVersion SEVEN_DOT_ONE = tryParse("7.1");
    public static final ConsoleVersion SEVEN_DOT_THREE = tryParse("7.3");
    public static final ConsoleVersion SEVEN_DOT_THREE_HOTFIX5 = tryParse("7.3.5.0");
    public static final ConsoleVersion SEVEN_DOT_TWO = tryParse("7.2");
    public static final ConsoleVersion SEVEN_DOT_TWO_HOTFIX2 = tryParse("7.2.2.0");
    public static final ConsoleVersion SIX_DOT_FIVE = tryParse("6.5");
    public Integer build = 0;
    public Short major = 0;
    public Short minor = 0;
    public Short patch = 0;

    /**
     * Every exception, including a null input, becomes null, so callers must null-check the
     * result.
     */
    public static ConsoleVersion tryParse(String consoleVersion) {
        try {
            return new ConsoleVersion(consoleVersion);
        } catch (Exception e) {
            return null;
        }
    }

    public static ConsoleVersion fromString(String consoleVersionStr) throws Exception {
        return new ConsoleVersion(consoleVersionStr);
    }

    public ConsoleVersion(String consoleVersion) throws Exception {
        parseVersion(consoleVersion);
    }

    public final void parseVersion(String consoleVersion) throws Exception {
        if (consoleVersion != null) {
            // trim removes outer spaces, and split drops trailing empty parts. So "7.3." parses as
            // 7.3, while "..." yields zero parts and reaches case 0.
            String[] parts = consoleVersion.trim().split("\\.");
            try {
                switch (parts.length) {
                    case 0:
                        throw new IllegalArgumentException("Invalid console version: " + consoleVersion);
                    case 1:
                        // Major, minor and patch are shorts, so a part above 32767, or a
                        // non-number such as "x", raises NumberFormatException, which is rethrown
                        // below as a plain Exception. An empty string fails the same way.
                        this.major = Short.valueOf(Short.parseShort(parts[0]));
                        return;
                    case 2:
                        this.major = Short.valueOf(Short.parseShort(parts[0]));
                        this.minor = Short.valueOf(Short.parseShort(parts[1]));
                        return;
                    case 3:
                        this.major = Short.valueOf(Short.parseShort(parts[0]));
                        this.minor = Short.valueOf(Short.parseShort(parts[1]));
                        this.patch = Short.valueOf(Short.parseShort(parts[2]));
                        return;
                    case 4:
                        this.major = Short.valueOf(Short.parseShort(parts[0]));
                        this.minor = Short.valueOf(Short.parseShort(parts[1]));
                        this.patch = Short.valueOf(Short.parseShort(parts[2]));
                        // Only build is parsed as an int, so it can go up to 2147483647.
                        this.build = Integer.valueOf(Integer.parseInt(parts[3]));
                        return;
                    default:
                        // A string with more than four parts, such as "1.2.3.4.5", is rejected
                        // with IllegalArgumentException, which is not wrapped.
                        throw new IllegalArgumentException("Console version has more than 4 parts: " + consoleVersion);
                }
            } catch (NumberFormatException ex) {
                throw new Exception("Unable to parse console version: " + consoleVersion, ex);
            }
        } else {
            throw new IllegalArgumentException("Console version cannot be null.");
        }
    }

    @Override
    public int compareTo(ConsoleVersion another) {
        int result = this.major.compareTo(another.major);
        // Each later part is compared only while the earlier parts tie. For 9.1.2 against 9.1.10,
        // the patch values 2 and 10 decide, giving a negative result (numeric, not text order). A
        // null argument throws NullPointerException.
        if (result == 0 && (result = this.minor.compareTo(another.minor)) == 0 && (result = this.patch.compareTo(another.patch)) == 0) {
            return this.build.compareTo(another.build);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ConsoleVersion that = (ConsoleVersion) o;
        // All four boxed fields must match.
        if (!ObjectUtil.equalsSafe(this.major, that.major) || !ObjectUtil.equalsSafe(this.minor, that.minor) || !ObjectUtil.equalsSafe(this.patch, that.patch) || !ObjectUtil.equalsSafe(this.build, that.build)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hashAll(this.major, this.minor, this.patch, this.build);
    }

    public boolean isGreaterThanOrEqualTo(ConsoleVersion to) {
        return compareTo(to) >= 0;
    }

    public boolean isLesserThan(ConsoleVersion to) {
        return compareTo(to) < 0;
    }

    public boolean isLesserThanOrEqualTo(ConsoleVersion to) {
        return compareTo(to) <= 0;
    }

    @Override
    public String toString() {
        // Missing parts print as 0, so the output does not round-trip to the original text form.
        return this.major + "." + this.minor + "." + this.patch + "." + this.build;
    }
}
