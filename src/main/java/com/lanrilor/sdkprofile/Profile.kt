/*
 * Defines the Room entity for a row of sdk_component_profiles, with each profile's payloads held
 * in one String column. Room assigns the _id primary key on insert when id is left at its default
 * of 0.
 */
package com.lanrilor.sdkprofile

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sdk_component_profiles")
@Keep
data class Profile(
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "unique_key") val uniqueKey: String,
    @ColumnInfo(name = "version") val version: Int,
    @ColumnInfo(name = "type") val type: Type,
    @ColumnInfo(name = "component") val component: Component?,
    @ColumnInfo(name = "payloads") val payloads: String,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long = 0
) {
    @Keep
    enum class Type {
        MODULAR_SDK_PROFILES
    }

    @Keep
    enum class Component {
        TIME_AWARENESS
    }
}
