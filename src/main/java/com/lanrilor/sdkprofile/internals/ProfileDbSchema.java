/*
 * Holds the table, index and column names plus the creation SQL for the sdk_profiles table, which
 * ProfileStore reads and writes through its database provider. This table has the same data
 * columns as sdk_component_profiles but is a separate table.
 */
package com.lanrilor.sdkprofile.internals;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class ProfileDbSchema {

    @NotNull
    public static final ProfileDbSchema INSTANCE = new ProfileDbSchema();

    @NotNull
    public static final String TABLE_NAME = "sdk_profiles";

    @NotNull
    public static final String INDEX_NAME = "profile_configuration_category";

    @NotNull
    public static final String COLUMN_NAME = "name";

    @NotNull
    public static final String COLUMN_UUID = "uuid";

    @NotNull
    public static final String COLUMN_UNIQUE_KEY = "unique_key";

    @NotNull
    public static final String COLUMN_VERSION = "version";

    @NotNull
    public static final String COLUMN_TYPE = "type";

    @NotNull
    public static final String COLUMN_COMPONENT = "component";

    @NotNull
    public static final String COLUMN_PAYLOADS = "payloads";

    @NotNull
    public static final String CREATE_TABLE_SQL = "CREATE TABLE sdk_profiles(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, uuid TEXT NOT NULL, unique_key TEXT NOT NULL, version INTEGER NOT NULL, type TEXT NOT NULL, component TEXT, payloads TEXT NOT NULL)";

    /**
     * Indexes type and then component, the two columns ProfileStore filters on when selecting or
     * deleting.
     */
    @NotNull
    public static final String CREATE_INDEX_SQL = "CREATE INDEX profile_configuration_category ON sdk_profiles ( type, component )";

    // Projection columns mapped to their position in query results.
    @NotNull
    public static final Map<String, Integer> columnIndexMap = MapsKt.mapOf(
        TuplesKt.to(COLUMN_NAME, 0),
        TuplesKt.to(COLUMN_UUID, 1),
        TuplesKt.to(COLUMN_UNIQUE_KEY, 2),
        TuplesKt.to(COLUMN_VERSION, 3),
        TuplesKt.to(COLUMN_TYPE, 4),
        TuplesKt.to(COLUMN_COMPONENT, 5),
        TuplesKt.to(COLUMN_PAYLOADS, 6)
    );

    /**
     * mapOf keeps entries in the order given, so ProfileStore's projection lists name through
     * payloads at positions 0 to 6 and these indexes match the cursor. _id is not projected.
     */
    @NotNull
    public final Map<String, Integer> getColumnIndexMap() {
        return columnIndexMap;
    }
}
