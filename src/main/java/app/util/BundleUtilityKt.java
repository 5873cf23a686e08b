/*
 * Converts between string-keyed maps and Android Bundles. toBundle walks a map and stores each
 * value with the Bundle setter that matches its runtime type. It hands object arrays to
 * putTypedArray, which picks a primitive array setter from the type of the first element. toMap
 * goes the other way, copying every key and turning nested Bundles into nested maps recursively.
 */
package app.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nBundleUtility.kt\nKotlin\n*S Kotlin\n*F\n+ 1 BundleUtility.kt\ncom/lanrilor/util/BundleUtilityKt\n+ 2 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,75:1\n215#2,2:76\n*S KotlinDebug\n*F\n+ 1 BundleUtility.kt\ncom/lanrilor/util/BundleUtilityKt\n*L\n23#1:76,2\n*E\n"})
public final class BundleUtilityKt {

    @NotNull
    public static final String TAG = "BundleUtility";

    // An empty array can't show its element type, so it only logs a warning and stores nothing.
    // For a non-empty array such as an Integer array {1, 2}, the first element is an Integer, so
    // the array is unboxed and stored with putIntArray. Arrays whose first element is none of
    // Byte, Integer, Float, Long or Double are left out without a log.
    public static final void putTypedArray(@NotNull String key, @NotNull Object[] value, @NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (!(value.length == 0)) {
            // The element type is taken from the first entry
            Object first = value[0];
            if (first instanceof Byte) {
                bundle.putByteArray(key, ArraysKt.toByteArray((Byte[]) value));
                return;
            }
            if (first instanceof Integer) {
                bundle.putIntArray(key, ArraysKt.toIntArray((Integer[]) value));
                return;
            }
            if (first instanceof Float) {
                bundle.putFloatArray(key, ArraysKt.toFloatArray((Float[]) value));
                return;
            } else if (first instanceof Long) {
                bundle.putLongArray(key, ArraysKt.toLongArray((Long[]) value));
                return;
            } else {
                if (first instanceof Double) {
                    bundle.putDoubleArray(key, ArraysKt.toDoubleArray((Double[]) value));
                    return;
                }
                return;
            }
        }
        Logger.warnWithOptionalThrowable(TAG, "Can not determine the type ".concat(key), null);
    }

    @Nullable
    public static final Map<String, Object> toMap(@Nullable Bundle bundle) {
        // A null bundle yields an empty map rather than null, so callers can iterate the result
        // directly.
        if (bundle == null) {
            return new HashMap();
        }
        Map hashMap = new HashMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Recursion keeps nesting: a bundle holding a bundle under "a" gives a map whose "a"
            // value is itself a map.
            if (value instanceof Bundle) {
                value = toMap((Bundle) value);
            }
            hashMap.put(key, value);
        }
        return hashMap;
    }

    @Nullable
    public static final <V> Bundle toBundle(@NotNull Map<String, ? extends V> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // An empty map gives null rather than an empty Bundle, so callers must handle a null
        // result.
        if (map.isEmpty()) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ? extends V> entry : map.entrySet()) {
            String key = entry.getKey();
            V value = entry.getValue();
            // String is tested before CharSequence, so strings go through putString. Values of any
            // type not listed below, including null, are dropped without notice.
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Object[]) {
                putTypedArray(key, (Object[]) value, bundle);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            }
        }
        return bundle;
    }
}
