/*
 * Builds PersistableBundle instances from vararg key/value pairs, from a Map, or empty.
 * CommonModule allocates each bundle and puts every value with its type. Both filled builders
 * follow the same steps: size the bundle to the number of entries, then insert the entries one by
 * one in iteration order.
 */
package app.bundle;

import android.os.PersistableBundle;

import androidx.annotation.RequiresApi;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nPersistableBundle.kt\nKotlin\n*S Kotlin\n*F\n+ 1 PersistableBundle.kt\nandroidx/core/os/PersistableBundleKt\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,155:1\n13579#2,2:156\n*S KotlinDebug\n*F\n+ 1 PersistableBundle.kt\nandroidx/core/os/PersistableBundleKt\n*L\n35#1:156,2\n*E\n"})
public final class PersistableBundleKt {
    @RequiresApi(21)
    @NotNull
    public static final PersistableBundle bundleOf(@NotNull Pair<String, ?>... pairs) {
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        // The initial size equals the pair count, so three pairs allocate room for three entries.
        PersistableBundle bundle = CommonModule.createPersistableBundle(pairs.length);
        for (Pair pair : pairs) {
            // component1 is the pair's first element, used as the key; component2, the value, is
            // left to CommonModule to store by its type.
            String str = (String) pair.component1();
            CommonModule.putValue(bundle, str, pair.component2());
        }
        return bundle;
    }

    @RequiresApi(21)
    @NotNull
    public static final PersistableBundle fromMap(@NotNull Map<String, ?> map) {
        // The "<this>" label is only the name shown in the exception thrown for a null map.
        Intrinsics.checkNotNullParameter(map, "<this>");
        PersistableBundle bundle = CommonModule.createPersistableBundle(map.size());
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            CommonModule.putValue(bundle, key, entry.getValue());
        }
        return bundle;
    }

    @RequiresApi(21)
    @NotNull
    public static final PersistableBundle emptyBundle() {
        // A requested size of 0 yields a bundle that starts with no entries.
        return CommonModule.createPersistableBundle(0);
    }
}
