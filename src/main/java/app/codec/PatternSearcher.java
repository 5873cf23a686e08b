package app.codec;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Searches a stretch of a file for several byte patterns at once (Knuth-Morris-Pratt, one
 * failure table a pattern).
 */
public final class PatternSearcher {

    private PatternSearcher() {
    }

    public static int[][] buildFailureTable(ElfSymbolTable[] patterns) {
        int[][] tables = new int[patterns.length][];
        for (int p = 0; p < patterns.length; p++) {
            byte[] pattern = patterns[p].pattern;
            int[] table = new int[pattern.length];
            int k = 0;
            for (int i = 1; i < pattern.length; i++) {
                while (k > 0 && pattern[i] != pattern[k]) {
                    k = table[k - 1];
                }
                if (pattern[i] == pattern[k]) {
                    k++;
                }
                table[i] = k;
            }
            tables[p] = table;
        }
        return tables;
    }

    /**
     * Reads up to length bytes from the file's position; gives the index of the first pattern
     * seen whole, or -1 when none is.
     */
    public static int findFirstMatch(RandomAccessFile file, ElfSymbolTable[] patterns, int[][] tables, long length) throws IOException {
        int[] matched = new int[patterns.length];
        for (long read = 0; read < length; read++) {
            int value = file.read();
            if (value == -1) {
                return -1;
            }
            byte b = (byte) value;
            for (int p = 0; p < patterns.length; p++) {
                byte[] pattern = patterns[p].pattern;
                if (pattern.length == 0) {
                    return p;
                }
                int k = matched[p];
                while (k > 0 && b != pattern[k]) {
                    k = tables[p][k - 1];
                }
                if (b == pattern[k]) {
                    k++;
                }
                if (k == pattern.length) {
                    return p;
                }
                matched[p] = k;
            }
        }
        return -1;
    }
}
