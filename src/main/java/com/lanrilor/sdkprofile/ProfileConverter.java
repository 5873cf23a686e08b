/*
 * Room type converters that store Profile.Component and Profile.Type as their constant names and
 * read them back.
 */
package com.lanrilor.sdkprofile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.koin.AppMarker;

import androidx.room.TypeConverter;

import java.util.Optional;

import kotlin.jvm.internal.Intrinsics;

@AppMarker
public class ProfileConverter {

    @TypeConverter
    @Nullable
    public String componentToString(@Nullable Profile.Component component) {

        // A null component is stored as an empty string, and stringToComponent reads that back as
        // null.
        return component == null ? "" : Optional.ofNullable(component.name()).orElse("");
    }

    @TypeConverter
    @Nullable
    public Profile.Component stringToComponent(@Nullable String componentString) {
        // Only the exact, case-sensitive text "TIME_AWARENESS" is recognised; "", null or any
        // other string, e.g. "time_awareness", yields null.
        if (Intrinsics.areEqual(componentString, "TIME_AWARENESS")) {
            return Profile.Component.TIME_AWARENESS;
        }

        return null;
    }

    @TypeConverter
    @Nullable
    public Profile.Type stringToType(@NonNull String value) {
        // Throws if value is null. Matching is exact, so only "MODULAR_SDK_PROFILES" maps to a
        // type and anything else gives null.
        Intrinsics.checkNotNullParameter(value, "value");
        String lowerCaseTypeString = value;
        if (Intrinsics.areEqual(lowerCaseTypeString, "MODULAR_SDK_PROFILES")) {
            return Profile.Type.MODULAR_SDK_PROFILES;
        }

        return null;
    }

    @NonNull
    @TypeConverter
    public String typeToString(@NonNull Profile.Type type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return type.name();
    }
}
