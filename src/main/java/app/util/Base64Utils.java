package app.util;

import a00.g_2;
import a00.h_2;

import android.util.Base64;

public final class Base64Utils {

    @g_2
    public static final byte[] decodeBase64(@h_2 final String str) {
        // Null or empty input yields an empty array. Flag 0 is Base64.DEFAULT.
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
