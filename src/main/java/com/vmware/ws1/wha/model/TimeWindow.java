/*
 * Named, categorised time window with a time zone and its list of schedules. Every constructor
 * argument is required and null-checked before any field is set, so a null anywhere throws and no
 * partly built object is returned. Values are kept as given and read through final getters, and
 * none of the fields carry @Json names.
 */
package com.vmware.ws1.wha.model;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class TimeWindow {
    @NonNull
    private final String identifier;
    @NonNull
    private final String name;
    @NonNull
    private final String description;
    @NonNull
    private final TimeZone timezone;
    @NonNull
    private final String category;
    @NonNull
    private final List<TimeSchedule> schedules;

    /**
     * schedules accepts a list of any TimeSchedule subtype, such as a list of TimeScheduleJson; an
     * empty list passes the null check.
     */
    public TimeWindow(@NonNull String identifier, @NonNull String name, @NonNull String description, @NonNull TimeZone timezone, @NonNull String category, @NonNull List<? extends TimeSchedule> schedules) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(schedules, "schedules");
        this.identifier = identifier;
        this.name = name;
        this.description = description;
        this.timezone = timezone;
        this.category = category;
        // Stores the caller's list object itself under the wider element type; the list is not
        // copied.
        this.schedules = (List<TimeSchedule>) schedules;
    }

    @NonNull
    public final String getCategory() {
        return this.category;
    }

    @NonNull
    public final String getDescription() {
        return this.description;
    }

    @NonNull
    public final String getIdentifier() {
        return this.identifier;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    @NonNull
    public final List<TimeSchedule> getSchedules() {
        return this.schedules;
    }

    @NonNull
    public final TimeZone getTimezone() {
        return this.timezone;
    }
}
