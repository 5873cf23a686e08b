/*
 * Writes a single boolean or a boolean array into a PersistableBundle through static methods. Each
 * method first checks its @NotNull arguments with Kotlin's Intrinsics, which throws when one of
 * them is null. The key is nullable and is handed to the bundle unchanged.
 */
package app.bundle;

import android.os.PersistableBundle;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

/**
 * Requires API 22 because PersistableBundle gained its boolean put methods at that level.
 */
@RequiresApi(22)
public final class BooleanBundleWriter {
    @NotNull
    public static final BooleanBundleWriter INSTANCE = new BooleanBundleWriter();

    @JvmStatic
    @DoNotInline
    public static final void putBoolean(@NotNull PersistableBundle persistableBundle, @Nullable String key, boolean value) {
        Intrinsics.checkNotNullParameter(persistableBundle, "persistableBundle");
        persistableBundle.putBoolean(key, value);
    }

    @JvmStatic
    @DoNotInline
    public static final void putBooleanArray(@NotNull PersistableBundle persistableBundle, @Nullable String key, @NotNull boolean[] value) {
        Intrinsics.checkNotNullParameter(persistableBundle, "persistableBundle");
        Intrinsics.checkNotNullParameter(value, "value");
        persistableBundle.putBooleanArray(key, value);
    }
}
