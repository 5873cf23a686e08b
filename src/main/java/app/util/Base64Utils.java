/*
 * Decodes Base64 text with Android's default flags, returning a new empty array instead of
 * decoding when the input is null or empty.
 */
package app.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.util.Base64;

public final class Base64Utils {

    @NotNull
    public static final byte[] decodeBase64(@Nullable final String str) {
        boolean hasContent = true;
        if (str == null || str.length() == 0) {
            hasContent = false;
        }
        if (!hasContent) {
            return new byte[0];
        }
        return Base64.decode(str, 0);
    }
}
