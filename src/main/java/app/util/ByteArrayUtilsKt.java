/*
 * Small helpers over byte arrays: testing for null, empty or all-zero content, and turning bytes
 * into strings either as Base64 or through a legacy UTF-8 decoding. toBase64 relies on isAllZero
 * to skip encoding for input with no non-zero byte.
 */
package app.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.util.Base64;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nByteArrayExt.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ByteArrayExt.kt\ncom/lanrilor/util/ByteArrayUtils\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,32:1\n12555#2,2:33\n*S KotlinDebug\n*F\n+ 1 ByteArrayExt.kt\ncom/lanrilor/util/ByteArrayUtils\n*L\n32#1:33,2\n*E\n"})
public final class ByteArrayUtilsKt {
    // Null and empty arrays count as all zero
    public static final boolean isAllZero(@Nullable byte[] bytes) {
        boolean allZero;
        if (bytes != null) {
            int i = 0;
            // Scans until the first non-zero byte: {0, 0, 5} stops at index 2 and returns false,
            // while {0, 0} runs off the end and returns true.
            if (!(bytes.length == 0)) {
                int length = bytes.length;
                while (true) {
                    if (i >= length) {
                        allZero = true;
                        break;
                    } else {
                        if (!(bytes[i] == 0)) {
                            allZero = false;
                            break;
                        }
                        i++;
                    }
                }
                if (!allZero) {
                    return false;
                }
            }
        }
        return true;
    }

    public static final boolean isNullOrEmpty(@Nullable byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    @NotNull
    public static final String toBase64(@Nullable byte[] bytes) {
        // Any input with no non-zero byte, such as null, an empty array or {0, 0, 0}, gives an
        // empty string instead of an encoding of zeros.
        if (isAllZero(bytes)) {
            return "";
        }
        // Base64.DEFAULT wraps long output and ends it with a newline, so the result is not a
        // single-line token.
        String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(this, Base64.DEFAULT)");
        return encoded;
    }

    @Deprecated(message = "This encoding should only be used for migration from Android O to Android P", replaceWith = @ReplaceWith(expression = "toBase64()", imports = {}))
    @NotNull
    public static final String toUtf8Legacy(@Nullable byte[] bytes) {
        String utf8Legacy;
        // Null and empty input both give an empty string without calling the decoder.
        if (bytes != null) {
            if (!(bytes.length == 0)) {
                utf8Legacy = StringHelpers.decodeUtf8(bytes);
                Intrinsics.checkNotNullExpressionValue(utf8Legacy, "toUtf8Legacy(this)");
                return utf8Legacy;
            }
        }
        utf8Legacy = "";
        return utf8Legacy;
    }
}
