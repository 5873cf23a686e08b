package app.crypto4;

import android.text.Editable;
import android.util.SparseArray;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.ByteUtils;
import app.util.Logger;

/**
 * Used to provide a central point for the clearing and handling of sensitive or commonly used keys.
 * Facilitates zeroing of key values by providing lifetime specifiers that can be used as part of the
 * calling class contract to indicate how long the data must be in memory.
 * <p>
 * Once clean() is called on the data, it cannot be retrieved again.
 */
public final class KeyGuardCache {
    public static final String TAG = "KeyGuard";

    /**
     * Sets hold arrays, which hash and compare by identity. Equal contents in two arrays make two
     * entries, and removal needs the stored instance itself. The synchronized methods hold the
     * class lock while touching these maps.
     */
    public static SparseArray<Set<char[]>> charKeysByLifespan = new SparseArray<>();
    public static SparseArray<Set<byte[]>> byteKeysByLifespan = new SparseArray<>();

    public interface KeyLifespans {
        /**
         * Lifespans are plain int keys. These two are predefined, but any int can be used.
         */
        int LIFESPAN_ONE = 100;
        int LIFESPAN_TWO = 101;

        @Retention(RetentionPolicy.SOURCE)
        @interface LifespanSource {
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static synchronized void cleanKeys(final int... lifespansToClean) {
        Logger.debug(TAG, "Cleaning keys");
        // A call with no lifespans returns here, so the "finished" line is not logged.
        if (lifespansToClean.length == 0) {
            return;
        }

        for (int lifespanToClean : lifespansToClean) {
            final Set<byte[]> byteKeys = byteKeysByLifespan.get(lifespanToClean);
            if (byteKeys != null) {
                for (byte[] currKey : byteKeys) {
                    // Zeroing works in place, so every holder of the same array sees zeros
                    // afterwards. An array stored under two lifespans is zeroed when either one is
                    // cleaned.
                    Arrays.fill(currKey, (byte) 0);
                }
            }

            final Set<char[]> charKeys = charKeysByLifespan.get(lifespanToClean);
            if (charKeys != null) {
                for (char[] currKey : charKeys) {
                    Arrays.fill(currKey, '\0');
                }
            }

            // Entries are dropped only after zeroing, so later lookups for this lifespan find
            // nothing.
            byteKeysByLifespan.remove(lifespanToClean);
            charKeysByLifespan.remove(lifespanToClean);
        }
        Logger.debug(TAG, "clean() finished");
    }

    /**
     * @param key
     *      byte[] to check
     * @return
     *      true if the key is empty or filled with zeroes
     */
    public static boolean isZeroed(byte[] key) {
        // Empty input counts as zeroed.
        if (ByteUtils.isEmpty(key)) {
            return true;
        } else {
            for (byte b : key) {
                if (b != 0) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Remove a key from the guard.
     * @param key
     *      byte[] to remove
     * @param lifespan
     *      The lifespan to search last in the guard
     * @param additionalLifespans
     *      The lifespans to search first
     */
    public static synchronized void removeKey(byte[] key, Integer lifespan, Integer... additionalLifespans) {
        // Empty keys are never stored, so there is nothing to remove for them.
        if (!ByteUtils.isEmpty(key)) {
            // Additional lifespans are searched first and the main one last. For example,
            // removeKey(k, 100, 101) checks 101, then 100. The key is removed from every listed
            // lifespan, not only the first match. A null lifespan throws on unboxing in the loop.
            List<Integer> lifespansOut = new ArrayList<>(1);
            lifespansOut.addAll(Arrays.asList(additionalLifespans));
            lifespansOut.add(lifespan);
            for (int lifespanOut : lifespansOut) {
                final Set<byte[]> byteKeys = byteKeysByLifespan.get(lifespanOut);
                // Lifespans with no stored keys are skipped.
                if (byteKeys == null) {
                    continue;
                }

                byteKeys.remove(key);
                // An emptied set is removed, so get returns null rather than an empty set.
                if (byteKeys.size() > 0) {
                    byteKeysByLifespan.put(lifespanOut, byteKeys);
                } else {
                    byteKeysByLifespan.remove(lifespanOut);
                }
            }
        }
    }

    /**
     * Remove a key from the guard.
     * @param key
     *      char[] to remove
     * @param lifespan
     *      The lifespan to search last in the guard
     * @param additionalLifespans
     *      The lifespans to search first
     */
    public static synchronized void removeCharKey(char[] key, Integer lifespan, Integer... additionalLifespans) {
        if (!ByteUtils.isEmptyChars(key)) {
            List<Integer> lifespansOut = new ArrayList<>(1);
            lifespansOut.addAll(Arrays.asList(additionalLifespans));
            lifespansOut.add(lifespan);
            for (int lifespanOut : lifespansOut) {
                final Set<char[]> charKeys = charKeysByLifespan.get(lifespanOut);
                if (charKeys == null) {
                    continue;
                }

                charKeys.remove(key);
                if (charKeys.size() > 0) {
                    charKeysByLifespan.put(lifespanOut, charKeys);
                } else {
                    charKeysByLifespan.remove(lifespanOut);
                }
            }
        }
    }

    /**
     * Stores a byte[] key in the keyguard.
     * @param key
     *      byte[] to store
     * @param lifespan
     *      The lifespan under which to store the key
     */
    public static synchronized byte[] storeKey(byte[] key, Integer lifespan) {
        // The same instance is returned, so the caller holds the tracked array. Empty keys come
        // back untracked. Storing one array twice under one lifespan keeps a single entry.
        if (!ByteUtils.isEmpty(key)) {
            // The Integer lifespan is unboxed here, so null throws NullPointerException.
            Set<byte[]> byteKeys = byteKeysByLifespan.get(lifespan);

            if (byteKeys == null) {
                byteKeys = new HashSet<>(1);
            }

            byteKeys.add(key);
            byteKeysByLifespan.put(lifespan, byteKeys);
        }
        return key;
    }

    /**
     * Store an Editable in the keyguard.
     * The Editable data is copied to a new char[], which is what gets stored.
     * @param et
     *      The editable to store
     * @param lifespan
     *      The lifespan under which to store the Editable
     * @return
     *      the stored char[] copy
     */
    public static char[] storeEditable(@NonNull final Editable et, final Integer lifespan) {
        // Only this copy is tracked. The Editable's own contents are neither stored nor cleared.
        char[] newKey = new char[et.length()];
        et.getChars(0, et.length(), newKey, 0);
        return storeCharKey(newKey, lifespan);
    }

    /**
     * Stores a char[] key in the keyguard.
     * @param key
     *      char[] to store
     * @param lifespan
     *      The lifespan under which to store the key
     */
    public static synchronized char[] storeCharKey(char[] key, Integer lifespan) {
        // Same rules as storeKey: empty arrays are returned but not tracked, and a null lifespan
        // throws on unboxing.
        if (!ByteUtils.isEmptyChars(key)) {
            Set<char[]> charKeys = charKeysByLifespan.get(lifespan);

            if (charKeys == null) {
                charKeys = new HashSet<>(1);
            }

            charKeys.add(key);
            charKeysByLifespan.put(lifespan, charKeys);
        }
        return key;
    }
}
