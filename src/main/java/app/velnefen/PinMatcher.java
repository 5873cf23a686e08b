/*
 * Decides whether a given byte array matches a stored pin by comparing their Arrays.toString
 * forms, picking the primary pin in debuggable builds and the backup pin otherwise.
 */
package app.velnefen;

import java.util.Arrays;

import app.gallevia.GalleVia;
import kotlin.jvm.internal.Intrinsics;
import app.koin.AppMarker;
import org.jetbrains.annotations.NotNull;

@AppMarker
public class PinMatcher extends CertMatcher {
    @NotNull public final byte[] primaryPin = {};
    @NotNull public final byte[] backupPin  = {};

    public PinMatcher() {
        super();
    }

    @Override
    public boolean matches(@NotNull byte[] tomatch) {
        Intrinsics.checkNotNullParameter(tomatch, "tomatch");
        final boolean debug = GalleVia.isDebuggable();
        // The local named backupPin holds the primary pin when GalleVia.isDebuggable() is true,
        // and the backup pin only otherwise.
        final String backupPin = debug ? Arrays.toString(getPrimaryPin()) : Arrays.toString(getBackupPin());
        Intrinsics.checkNotNullExpressionValue(backupPin, "toString(this)");
        final String fingerPrint = Arrays.toString(tomatch);
        Intrinsics.checkNotNullExpressionValue(fingerPrint, "toString(this)");
        // The string forms are equal only when length and every element agree in order; for
        // example {1, 2} gives "[1, 2]" on both sides.
        return Intrinsics.areEqual(backupPin, fingerPrint);
    }
    @NotNull
    public byte[] getPrimaryPin() {
        return primaryPin;
    }
    @NotNull
    public byte[] getBackupPin() {
        return backupPin;
    }
}
