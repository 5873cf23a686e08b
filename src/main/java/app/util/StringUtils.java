/*
 * Character-pattern checks on strings and char arrays that combine into a weak-password test.
 * isWeakPassword flags empty input, any run of three char codes rising or falling by one, and any
 * char repeated next to itself. Most String overloads reject null and then defer to the char[]
 * overload, which wraps the chars in a StringBuilder for the regex-based checks.
 */
package app.util;

import java.util.regex.Pattern;
import org.apache.commons.lang3.ArrayUtils;

public final class StringUtils {
    public static final String EMPTY = "";

    public static boolean containsLetter(String str) {
        if (str == null) {
            return false;
        }
        return containsLetter(str.toCharArray());
    }

    /**
     * The regex counts only ASCII letters a-z and A-Z, so accented or non-Latin letters do not
     * count.
     */
    public static boolean containsLetter(char[] chars) {
        if (chars == null) {
            return false;
        }
        return Pattern.matches(".*[a-zA-Z]+.*", new StringBuilder().append(chars));
    }

    public static boolean containsLetterAndDigit(String str) {
        if (str == null) {
            return false;
        }
        return hasDigit(str.toCharArray()) && containsLetter(str.toCharArray());
    }

    public static boolean containsLetterAndDigit(char[] chars) {
        return hasDigit(chars) && containsLetter(chars);
    }

    public static boolean hasAscendingRun(String str) {
        if (str == null) {
            return false;
        }
        return hasAscendingRun(str.toCharArray());
    }

    /**
     * Looks for three neighbours whose char codes each rise by one, such as "abc", "123" or "xyz";
     * input shorter than three chars never matches.
     */
    public static boolean hasAscendingRun(char[] chars) {
        if (chars != null && chars.length >= 3) {
            for (int i = 2; i < chars.length; i++) {
                char c = chars[i];
                int prev = i - 1;
                if (c == chars[prev] + 1 && chars[prev] == chars[i - 2] + 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasAdjacentRepeat(String str) {
        if (str == null) {
            return false;
        }
        return hasAdjacentRepeat(str.toCharArray());
    }

    /**
     * Any two equal neighbouring chars count, such as the "ll" in "hello"; equal chars that are
     * not adjacent do not.
     */
    public static boolean hasAdjacentRepeat(char[] chars) {
        if (chars != null && chars.length >= 2) {
            for (int i = 1; i < chars.length; i++) {
                if (chars[i] == chars[i - 1]) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasSequentialRun(String str) {
        if (str == null) {
            return false;
        }
        return hasAscendingRun(str) || hasDescendingRun(str);
    }

    public static boolean hasSequentialRun(char[] chars) {
        return hasAscendingRun(chars) || hasDescendingRun(chars);
    }

    public static boolean hasDescendingRun(String str) {
        if (str == null) {
            return false;
        }
        return hasDescendingRun(str.toCharArray());
    }

    /**
     * Mirror of hasAscendingRun with each code falling by one, such as "cba" or "321".
     */
    public static boolean hasDescendingRun(char[] chars) {
        if (chars != null && chars.length >= 3) {
            for (int i = 2; i < chars.length; i++) {
                char c = chars[i];
                int prev = i - 1;
                if (c == chars[prev] - 1 && chars[prev] == chars[i - 2] - 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasDigit(String str) {
        if (str == null) {
            return false;
        }
        return hasDigit(str.toCharArray());
    }

    /**
     * Without the UNICODE_CHARACTER_CLASS flag, \d in a Java regex matches only the ASCII digits 0
     * to 9.
     */
    public static boolean hasDigit(char[] chars) {
        if (chars == null) {
            return false;
        }
        return Pattern.matches(".*\\d+.*", new StringBuilder().append(chars));
    }

    public static boolean isEmpty(final CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isWeakPassword(String str) {
        if (str == null) {
            return true;
        }
        return isWeakPassword(str.toCharArray());
    }

    /**
     * Null or empty input counts as weak. "x123" is weak through its ascending run and "book"
     * through its repeated "o", while "a1b3" passes; letter and digit content is not checked here.
     */
    public static boolean isWeakPassword(char[] chars) {
        if (ArrayUtils.isEmpty(chars)) {
            return true;
        }
        return hasSequentialRun(chars) || hasAdjacentRepeat(chars);
    }

    public static boolean isAllSameChar(String str) {
        if (str == null) {
            return false;
        }
        return isAllSameChar(str.toCharArray());
    }

    /**
     * The backreference needs at least two copies of one char covering the whole input, so "aaa"
     * matches while a single char or empty input does not; "." does not match line terminators.
     */
    public static boolean isAllSameChar(char[] chars) {
        return chars != null && Pattern.matches("(.)\\1+", new StringBuilder().append(chars));
    }

    public static boolean startsWithAny(final String sequence, final String... searchStrings) {
        if (isEmpty(sequence) || searchStrings == null || searchStrings.length == 0) {
            return false;
        }
        for (String searchString : searchStrings) {
            if (searchString != null && sequence.startsWith(searchString)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null or empty str, a null str2 or a str2 that is not found returns str unchanged, while an
     * empty str2 gives an empty string.
     */
    public static String substringBefore(final String str, final String str2) {
        if (isEmpty(str) || str2 == null) {
            return str;
        }
        if (str2.isEmpty()) {
            return "";
        }
        int indexOf = str.indexOf(str2);
        return indexOf == -1 ? str : str.substring(0, indexOf);
    }
}
