package app.velnefen;

import java.math.BigInteger;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import org.jetbrains.annotations.NotNull;

public final class HexKt {
    /**
     * Formats the value of this byte array, read as a positive integer, into a string.
     *
     * @return the formatted value
     */
    @NotNull
    public static final String toHex(@NotNull final byte[] $this$hex) {
        Intrinsics.checkNotNullParameter($this$hex, "<this>");
        final BigInteger bi = new BigInteger(1, $this$hex); // NOTE: positive signum
        final StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        final String str = String.format("", Arrays.copyOf(new Object[]{bi}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
        return str;
    }
}
