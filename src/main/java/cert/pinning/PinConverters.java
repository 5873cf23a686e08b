/*
 * Lets Room store PinSource and PinVersion values as integer columns by turning each enum into its
 * getValue() number and back. Nulls pass through unchanged in both directions.
 */
package cert.pinning;

import androidx.annotation.Nullable;

import androidx.room.TypeConverter;

import com.lanrilor.storage.entity.PinSource;
import com.lanrilor.storage.entity.PinVersion;

public final class PinConverters {
    @TypeConverter
    public final @Nullable PinSource pinSourceFromInt(final @Nullable Integer n) {
        // Tries AUTODISCOVERY first and then DS. A number matching neither gives null rather than
        // an error, so an unknown stored value reads back as null.
        PinSource pinSource;
        if (n != null) {
            final PinSource autodiscovery = PinSource.AUTODISCOVERY;
            if (n == autodiscovery.getValue()) {
                pinSource = autodiscovery;
                return pinSource;
            }
        }
        pinSource = null;
        if (n != null) {
            final PinSource ds = PinSource.DS;
            if (n == ds.getValue()) {
                pinSource = ds;
            }
        }
        return pinSource;
    }

    @TypeConverter
    public final @Nullable PinVersion pinVersionFromInt(final @Nullable Integer n) {
        // Same scheme as pinSourceFromInt: V1 is checked before V2, and any other number maps to
        // null.
        PinVersion pinVersion;
        if (n != null) {
            final PinVersion v1 = PinVersion.V1;
            if (n == v1.getValue()) {
                pinVersion = v1;
                return pinVersion;
            }
        }
        pinVersion = null;
        if (n != null) {
            final PinVersion v2 = PinVersion.V2;
            if (n == v2.getValue()) {
                pinVersion = v2;
            }
        }
        return pinVersion;
    }

    @TypeConverter
    public final @Nullable Integer pinSourceToInt(final @Nullable PinSource pinSource) {
        Integer valueOf;
        if (pinSource != null) {
            // The getValue() result is boxed into the Integer that Room writes to the column.
            valueOf = pinSource.getValue();
        }
        else {
            valueOf = null;
        }
        return valueOf;
    }

    @TypeConverter
    public final @Nullable Integer pinVersionToInt(final @Nullable PinVersion pinVersion) {
        Integer valueOf;
        if (pinVersion != null) {
            // Mirrors pinSourceToInt, so a null version is stored as a null column.
            valueOf = pinVersion.getValue();
        }
        else {
            valueOf = null;
        }
        return valueOf;
    }
}
