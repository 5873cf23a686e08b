/*
 * Puts PersistableBundle creation and typed puts behind static methods. DoNotInline keeps each
 * platform call inside this RequiresApi(21) class. putValue chooses the put method by testing the
 * value's runtime class in turn, and booleans pass an API-level check before BooleanBundleWriter
 * is called. The methods are static and do not need INSTANCE.
 */
package app.bundle;

import android.os.Build;
import android.os.PersistableBundle;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

/**
 * The PersistableBundle calls of API 21: making a bundle and storing a value by its type. Boolean
 * values go through BooleanBundleWriter, which needs API 22.
 */
@RequiresApi(21)
public final class CommonModule {
    @NotNull
    public static final CommonModule INSTANCE = new CommonModule();

    @JvmStatic
    @DoNotInline
    @NotNull
    public static final PersistableBundle createPersistableBundle(int capacity) {
        // The capacity is only an initial size; the bundle can hold more entries than that.
        return new PersistableBundle(capacity);
    }

    /**
     * Null is stored as a null String. Any other type than those a PersistableBundle holds throws
     * IllegalArgumentException, as do booleans below API 22.
     */
    @JvmStatic
    @DoNotInline
    public static final void putValue(@NotNull PersistableBundle persistableBundle, @Nullable String key, @Nullable Object value) {
        // A null bundle fails at once, with an error that names the parameter.
        Intrinsics.checkNotNullParameter(persistableBundle, "persistableBundle");
        // A null value has no runtime type to choose by, so it always goes through putString.
        if (value == null) {
            persistableBundle.putString(key, null);
        } else if (value instanceof Boolean) {
            // The level is checked first, so API 21 fails with the same exception type as an
            // unsupported value and never reaches BooleanBundleWriter.
            if (Build.VERSION.SDK_INT < 22) {
                throw new IllegalArgumentException("Illegal value type boolean for key \"" + key + '"');
            }
            BooleanBundleWriter.putBoolean(persistableBundle, key, (Boolean) value);
        } else if (value instanceof Double) {
            persistableBundle.putDouble(key, (Double) value);
        } else if (value instanceof Integer) {
            persistableBundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            persistableBundle.putLong(key, (Long) value);
        } else if (value instanceof String) {
            persistableBundle.putString(key, (String) value);
        } else if (value instanceof boolean[]) {
            if (Build.VERSION.SDK_INT < 22) {
                throw new IllegalArgumentException("Illegal value type boolean[] for key \"" + key + '"');
            }
            BooleanBundleWriter.putBooleanArray(persistableBundle, key, (boolean[]) value);
        } else if (value instanceof double[]) {
            persistableBundle.putDoubleArray(key, (double[]) value);
        } else if (value instanceof int[]) {
            persistableBundle.putIntArray(key, (int[]) value);
        } else if (value instanceof long[]) {
            persistableBundle.putLongArray(key, (long[]) value);
        } else if (value instanceof String[]) {
            persistableBundle.putStringArray(key, (String[]) value);
        } else {
            // getCanonicalName returns null for anonymous and local classes, and the message then
            // reads "null".
            throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + '"');
        }
    }
}
