/*
 * Declares the Room queries on the sdk_component_profiles table, which ProfileDaoImpl carries out.
 * It reads and deletes rows by type and component, updates or inserts single records, bulk-inserts
 * records and clears the table.
 */
package com.lanrilor.sdkprofile.internals;

import com.lanrilor.sdkprofile.Profile;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface ProfileDao {

    /**
     * The type is compared through lower() on both sides, so a stored type matches regardless of
     * letter case, while the component must match exactly.
     */
    @NotNull
    @Query("SELECT * FROM sdk_component_profiles WHERE lower(type) = lower(:type) AND component = :component")
    List<Profile> getProfiles(@NotNull Profile.Type type, @Nullable Profile.Component component);

    @Query("DELETE FROM " + ProfileTable.TABLE_NAME + " WHERE lower(type) = lower(:type) AND component = :component")
    int deleteByTypeAndComponent(@NotNull Profile.Type type, @Nullable Profile.Component component);

    @Update
    int update(@NotNull Profile record);

    @Insert
    long insert(@NotNull Profile record);

    @NotNull
    @Insert
    List<Long> insertAll(@NotNull List<Profile> records);

    @Query("DELETE FROM " + ProfileTable.TABLE_NAME)
    int delete();
}
