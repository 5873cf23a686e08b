/*
 * Defines the name and creation SQL for the sdk_component_profiles table used by the Room DAO.
 */
package com.lanrilor.sdkprofile.internals;

import org.jetbrains.annotations.NotNull;

public final class ProfileTable {

    @NotNull
    public static final String TABLE_NAME = "sdk_component_profiles";

    /**
     * IF NOT EXISTS lets this run again without failing, and component is the only data column
     * allowed to be NULL.
     */
    @NotNull
    public static final String CREATE_TABLE_SQL =
        "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "name TEXT NOT NULL, " +
            "uuid TEXT NOT NULL, " +
            "unique_key TEXT NOT NULL, " +
            "version INTEGER NOT NULL, " +
            "type TEXT NOT NULL, " +
            "component TEXT, " +
            "payloads TEXT NOT NULL)";

}
