/*
 * Null-tolerant string helpers for case-insensitive search, slicing around separators, difference
 * finding, character-class checks, and Base64 and path-traversal detection, plus a hand-written
 * UTF-8 decoder. Most methods return a fixed fallback instead of throwing on null or empty input,
 * with INDEX_NOT_FOUND (-1) and EMPTY as the shared sentinels. difference builds on
 * indexOfDifference, and several checks start from isEmpty.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.CharUtils;

public final class StringHelpers {

    public static final int INDEX_NOT_FOUND = -1;

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static final String EMPTY = "";

    /**
     * Slides a case-insensitive regionMatches over every start position. If searchStr is longer
     * than str, max is negative and the result is false, while an empty searchStr matches at 0 and
     * returns true.
     */
    public static boolean containsIgnoreCase(final String str, final String searchStr) {
        if (str == null || searchStr == null) {
            return false;
        }
        final int len = searchStr.length();
        final int max = str.length() - len;
        for (int i = 0; i <= max; i++) {
            if (str.regionMatches(true, i, searchStr, 0, len)) {
                return true;
            }
        }
        return false;
    }


    public static boolean containsWhitespace(final CharSequence seq) {
        if (isEmpty(seq)) {
            return false;
        }
        final int strLen = seq.length();
        for (int i = 0; i < strLen; i++) {
            if (Character.isWhitespace(seq.charAt(i))) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the tail of str2 from where it first differs from str1: "abc" and "abxyz" differ at
     * 2, giving "xyz". When str2 is a prefix of str1, or the strings are equal, the result is
     * empty.
     */
    public static String difference(final String str1, final String str2) {
        if (str1 == null) {
            return str2;
        }
        if (str2 == null) {
            return str1;
        }
        final int at = indexOfDifference(str1, str2);
        if (at == INDEX_NOT_FOUND) {
            return "";
        }
        return str2.substring(at);
    }


    public static byte[] getBytesUtf8(final String string) {
        if (string == null) {
            return null;
        }
        return string.getBytes(UTF8);
    }



    /**
     * Looks for two dots, each literal or percent-encoded once or twice, followed by a forward or
     * back slash in any of the same encodings, ignoring case, so "../" and "%2e%2e%2f" both match;
     * the pattern is compiled on every call.
     */
    public static boolean containsPathTraversal(String name) {
        if (name == null) {
            return false;
        }
        Pattern pathTraversalPattern = Pattern.compile("(\\.|%2e|%252e){2}(/|%2f|%252f|\\\\|%5c|%255c)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pathTraversalPattern.matcher(name);
        return matcher.find();
    }



    /**
     * The same reference, including two nulls, gives -1, and exactly one null gives 0. Otherwise
     * the loop stops at the first mismatch or at the shorter length, so "ab" against "abc" gives
     * 2, and equal contents give -1.
     */
    public static int indexOfDifference(final CharSequence cs1, final CharSequence cs2) {
        if (cs1 == cs2) {
            return INDEX_NOT_FOUND;
        }
        if (cs1 == null || cs2 == null) {
            return 0;
        }
        int i;
        for (i = 0; i < cs1.length() && i < cs2.length(); ++i) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                break;
            }
        }
        if (i < cs2.length() || i < cs1.length()) {
            return i;
        }
        return INDEX_NOT_FOUND;
    }

    /**
     * Null and empty return false; Character.isLetter accepts letters from any script, not just
     * ASCII.
     */
    public static boolean isAlpha(final CharSequence cs) {
        if (isEmpty(cs)) {
            return false;
        }
        final int sz = cs.length();
        for (int i = 0; i < sz; i++) {
            if (!Character.isLetter(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike isAlpha, an empty sequence passes because the loop has nothing to reject; only null
     * fails.
     */
    public static boolean isAsciiPrintable(final CharSequence cs) {
        if (cs == null) {
            return false;
        }
        final int sz = cs.length();
        for (int i = 0; i < sz; i++) {
            if (!CharUtils.isAsciiPrintable(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * The decoded bytes are discarded; only whether Android's decoder with DEFAULT flags throws
     * decides the result, and either caught exception means false.
     */
    public static boolean isBase64(String s) {
        try {
            Base64.decode(s, Base64.DEFAULT);
        } catch (NullPointerException e) {
            return false;
        }
        catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }


    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Each search restarts one past the previous hit, so matches may overlap: "aaa" with "aa" and
     * ordinal 2 gives 1. A missing occurrence returns indexOf's negative result, an ordinal of 0
     * or below gives -1, and an empty searchStr gives 0.
     */
    public static int ordinalIndexOf(final String str, final String searchStr, final int ordinal) {
        if (str == null || searchStr == null || ordinal <= 0) {
            return INDEX_NOT_FOUND;
        }
        if (searchStr.length() == 0) {
            return 0;
        }
        int found = 0;
        int index = INDEX_NOT_FOUND;
        do {
            index = str.indexOf(searchStr, index + 1);
            if (index < 0) {
                return index;
            }
            found++;
        } while (found < ordinal);
        return index;
    }


    /**
     * Null entries in searchStrings are skipped, and an empty sequence never matches, even against
     * an empty prefix.
     */
    public static boolean startsWithAny(final String sequence, final String... searchStrings) {
        if (isEmpty(sequence) || ArrayUtils.isEmpty(searchStrings)) {
            return false;
        }
        for (final String searchString : searchStrings) {
            if (searchString != null && sequence.startsWith(searchString)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Null or empty str comes back unchanged, and a null or absent separator gives EMPTY, while an
     * empty separator is found at 0 and returns the whole string.
     */
    public static String substringAfter(final String str, final String separator) {
        if (isEmpty(str)) {
            return str;
        }
        if (separator == null) {
            return EMPTY;
        }
        final int pos = str.indexOf(separator);
        if (pos == INDEX_NOT_FOUND) {
            return EMPTY;
        }
        return str.substring(pos + separator.length());
    }


    /**
     * Uses the last occurrence; a separator that ends the string, as with "a/b/" and "/", yields
     * EMPTY, as does an empty or absent separator.
     */
    public static String substringAfterLast(final String str, final String separator) {
        if (isEmpty(str)) {
            return str;
        }
        if (isEmpty(separator)) {
            return EMPTY;
        }
        final int pos = str.lastIndexOf(separator);
        if (pos == INDEX_NOT_FOUND || pos == str.length() - separator.length()) {
            return EMPTY;
        }
        return str.substring(pos + separator.length());
    }


    /**
     * Splits at the first occurrence. A null separator, or one not found, returns str unchanged,
     * but an empty separator returns EMPTY.
     */
    public static String substringBefore(final String str, final String separator) {
        if (isEmpty(str) || separator == null) {
            return str;
        }
        if (separator.isEmpty()) {
            return EMPTY;
        }
        final int pos = str.indexOf(separator);
        if (pos == INDEX_NOT_FOUND) {
            return str;
        }
        return str.substring(0, pos);
    }


    /**
     * Splits at the last occurrence, so "a.b.c" with "." gives "a.b"; an empty or absent separator
     * returns str unchanged.
     */
    public static String substringBeforeLast(final String str, final String separator) {
        if (isEmpty(str) || isEmpty(separator)) {
            return str;
        }
        final int pos = str.lastIndexOf(separator);
        if (pos == INDEX_NOT_FOUND) {
            return str;
        }
        return str.substring(0, pos);
    }

    /**
     * Writes U+FFFD for each bad lead byte, truncated sequence, bad trail byte, surrogate encoded
     * in four or more bytes, or value beyond 0x10FFFF.
     */
    @Deprecated
    public static String decodeUtf8(byte[] data) {
        if (ByteArrayUtilsKt.isAllZero(data)) {
            return "";
        }
        // the longest char[] that we need is the same size as the byte[]
        char[] chars = new char[data.length];
        int outPos = 0;
        int pos = 0;
        final int end = data.length;
        outer:
        while (pos < end) {
            byte b = data[pos++];
            // The masks work on the sign-extended byte, so 0x80 to 0xFF go to the multi-byte
            // branch, where the lead pattern sets how many 10xxxxxx trail bytes follow and how
            // many payload bits the lead carries.
            if ((b & 0x80) == 0) {
                chars[outPos++] = (char) (b & 0xFF);
            } else {
                int tailLen;
                int codePoint;

                if ((b & 0xE0) == 0xC0) {
                    tailLen = 1;
                    codePoint = b & 0x1F;  // 110xxxxx
                } else if ((b & 0xF0) == 0xE0) {
                    tailLen = 2;
                    codePoint = b & 0x0F;  // 1110xxxx
                } else if ((b & 0xF8) == 0xF0) {
                    tailLen = 3;
                    codePoint = b & 0x07;  // 11110xxx
                } else if ((b & 0xFC) == 0xF8) {
                    tailLen = 4;
                    codePoint = b & 0x03;  // 111110xx
                } else if ((b & 0xFE) == 0xFC) {
                    tailLen = 5;
                    codePoint = b & 0x01;  // 1111110x
                } else {
                    chars[outPos++] = '\uFFFD';        // error: invalid lead
                    continue;
                }
                if (pos + tailLen > end) {
                    // Only the lead has been consumed, so the bytes after it are then decoded as
                    // leads in their own right.
                    chars[outPos++] = '\uFFFD';        // error: truncated
                    continue;
                }
                for (int i = 0; i < tailLen; ++i) {
                    b = data[pos++];
                    if ((b & 0xC0) != 0x80) {
                        chars[outPos++] = '\uFFFD';    // error: invalid trail
                        pos--;  // reprocess this byte as a new lead
                        continue outer;
                    }
                    codePoint = (codePoint << 6) | (b & 0x3F);
                }
                // Three-byte sequences (tailLen 2) that encode a surrogate pass through as that
                // single char, so two of them in a row rebuild a surrogate pair.
                if (tailLen != 2 && codePoint >= 0xD800 && codePoint <= 0xDFFF) {
                    chars[outPos++] = '\uFFFD';        // error: surrogate encoded as UTF-8
                } else if (codePoint > 0x10FFFF) {
                    chars[outPos++] = '\uFFFD';        // error: code point out of range
                } else if (codePoint < 0x010000) {
                    chars[outPos++] = (char) (codePoint);
                } else {
                    // Splits a supplementary code point into a UTF-16 pair: U+1F600 minus 0x10000
                    // is 0xF600, whose top ten bits give 0xD83D and whose low ten bits give
                    // 0xDE00.
                    codePoint -= 0x010000;
                    chars[outPos++] = (char) (0xD800 | (codePoint >> 10));
                    chars[outPos++] = (char) (0xDC00 | (codePoint & 0x03FF));
                }
            }
        }
        // Multi-byte sequences emit fewer chars than the bytes they consume, so the buffer is cut
        // down to the chars actually written.
        if (outPos != data.length) {
            char[] copy = new char[outPos];
            System.arraycopy(chars, 0, copy, 0, outPos);
            chars = copy;
        }
        return new String(chars);
    }
}
