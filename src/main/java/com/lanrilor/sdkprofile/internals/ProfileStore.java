/*
 * Reads and writes profiles in the sdk_profiles table through a Database that the provider
 * function returns on each operation. Types and components are stored by enum name and parsed back
 * with valueOf. Queries select the columns of ProfileDbSchema's column map, so toProfile can read
 * them by position. A null component widens a select or delete to every component of the type, and
 * the two static helpers can force that null before calling the matching instance method.
 */
package com.lanrilor.sdkprofile.internals;

import android.content.ContentValues;
import android.database.Cursor;

import com.lanrilor.sdkprofile.Profile;

import app.koin.AppMarker;
import app.database2.Database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@AppMarker
public class ProfileStore {

    @NotNull
    public final Function0<Database> dbProvider;

    @SuppressWarnings("unchecked")
    public ProfileStore(@NotNull Function0<? extends Database> dbProvider) {
        // The unchecked cast only narrows the wildcard type; the provider is kept and called on
        // every operation, not once.
        this.dbProvider = (Function0<Database>) dbProvider;
    }

    public int deleteByTypeAndComponent(@NotNull Profile.Type type, @Nullable Profile.Component component) {
        // With a null component the clause is type = ? alone, so every row of that type matches,
        // including rows stored with a null component. Otherwise both columns must match; for
        // example, a null component gives one argument and a set one gives two.
        String where = "type = ? " + (component == null ? "" : "AND component = ?");
        String[] whereArgs = component == null ? new String[]{type.name()} : new String[]{type.name(), component.name()};

        return getDbProvider().invoke().delete(ProfileDbSchema.TABLE_NAME, where, whereArgs);
    }

    /**
     * Matches on unique key and uuid together, regardless of type, component or version.
     */
    public int deleteByUniqueKeyAndUuid(@NotNull Profile profile) {
        return getDbProvider().invoke().delete(
            ProfileDbSchema.TABLE_NAME,
            "unique_key = ? AND uuid = ?",
            new String[]{profile.getUniqueKey(), profile.getUuid()}
        );
    }

    public int deleteAll() {
        return getDbProvider().invoke().delete(ProfileDbSchema.TABLE_NAME, null, null);
    }

    @NotNull
    public List<Profile> getProfiles(@NotNull Profile.Type type, @Nullable Profile.Component component) {
        String where = "type = ? " + (component == null ? "" : "AND component = ?");
        String[] whereArgs = component == null ? new String[]{type.name()} : new String[]{type.name(), component.name()};

        // Projects the column map's keys in order, so result positions 0 to 6 line up with the
        // indexes toProfile reads.
        Cursor cursor = getDbProvider().invoke().query(
            ProfileDbSchema.TABLE_NAME,
            ProfileDbSchema.INSTANCE.getColumnIndexMap().keySet().toArray(new String[0]),
            where,
            whereArgs,
            null,
            null,
            null
        );

        // A null cursor yields an empty list; otherwise mapCursor reads every row through
        // toProfile and closes the cursor.
        return cursor == null
            ? CollectionsKt.emptyList()
            : mapCursor(cursor, (Function1<Cursor, Profile>) this::toProfile);
    }

    @NotNull
    public Function0<Database> getDbProvider() {
        return dbProvider;
    }

    // Reads every remaining row through mapFunc, then closes the cursor.
    public final <T> List<T> mapCursor(Cursor cursor, Function1<? super Cursor, ? extends T> mapFunc) {
        // Try-with-resources closes the cursor even when mapFunc throws, and the isClosed check
        // stops the loop if mapFunc closed it.
        try (Cursor rows = cursor) {
            List<T> list = new ArrayList<>();
            while (!rows.isClosed() && rows.moveToNext()) {
                list.add(mapFunc.invoke(rows));
            }
            return list;
        }
    }

    public long insert(@NotNull Profile profile) {
        return getDbProvider().invoke().insert(ProfileDbSchema.TABLE_NAME, null, this.toContentValues(profile));
    }

    @NotNull
    public List<Long> insertAll(@NotNull List<Profile> profiles) {
        // The provider is called again for each step, so the transaction covers the inserts only
        // when it returns the same database each time.
        getDbProvider().invoke().beginTransaction();

        List<Long> result;
        try {
            // Ids are collected in input order. An exception from any insert skips
            // setTransactionSuccessful, so the transaction ends without being marked successful.
            List<Long> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(profiles, 10));
            Iterator<Profile> iterator = profiles.iterator();

            while (iterator.hasNext()) {
                ids.add(insert(iterator.next()));
            }

            result = ids;
            getDbProvider().invoke().setTransactionSuccessful();
        } finally {
            getDbProvider().invoke().endTransaction();
        }

        return result;
    }

    public final ContentValues toContentValues(Profile profile) {
        ContentValues values = new ContentValues();
        values.put(ProfileDbSchema.COLUMN_NAME, profile.getName());
        values.put(ProfileDbSchema.COLUMN_UUID, profile.getUuid());
        values.put(ProfileDbSchema.COLUMN_UNIQUE_KEY, profile.getUniqueKey());
        values.put(ProfileDbSchema.COLUMN_VERSION, profile.getVersion());
        values.put(ProfileDbSchema.COLUMN_TYPE, profile.getType().name());
        values.put(ProfileDbSchema.COLUMN_PAYLOADS, profile.getPayloads());
        // Component is put only when present; a null leaves the column out, so it takes the table
        // default, NULL for this nullable column.
        if (profile.getComponent() != null) {
            values.put(ProfileDbSchema.COLUMN_COMPONENT, profile.getComponent().name());
        }
        return values;
    }

    public final Profile toProfile(Cursor cursor) {
        // A stored component string that is not a Component name makes valueOf throw
        // IllegalArgumentException, while NULL maps to a null component.
        String string = cursor.getString((Integer) ProfileDbSchema.INSTANCE.getColumnIndexMap().get(ProfileDbSchema.COLUMN_COMPONENT));
        Profile.Component component = string != null ? Profile.Component.valueOf(string) : null;
        // _id is not in the projection, so every profile read here carries id 0.
        return new Profile(cursor.getString((Integer) ProfileDbSchema.INSTANCE.getColumnIndexMap().get(ProfileDbSchema.COLUMN_NAME)),
        cursor.getString((Integer) ProfileDbSchema.INSTANCE.getColumnIndexMap().get(ProfileDbSchema.COLUMN_UUID)),
        cursor.getString((Integer) ProfileDbSchema.INSTANCE.getColumnIndexMap().get(ProfileDbSchema.COLUMN_UNIQUE_KEY)),
        cursor.getInt((Integer) ProfileDbSchema.INSTANCE.getColumnIndexMap().get(ProfileDbSchema.COLUMN_VERSION)),
        Profile.Type.valueOf(cursor.getString((Integer) ProfileDbSchema.INSTANCE.getColumnIndexMap().get(ProfileDbSchema.COLUMN_TYPE))),
        component,
        cursor.getString((Integer) ProfileDbSchema.INSTANCE.getColumnIndexMap().get(ProfileDbSchema.COLUMN_PAYLOADS)),
        0L);
    }

    // Applies the default component (null) when bit 2 of mask is set.
    public static int deleteByTypeAndComponentDefault(ProfileStore store, Profile.Type type, Profile.Component component, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: delete");
        }
        // Only the bit with value 2 is checked. For example, mask 2 or 3 replaces any passed
        // component with null and deletes every row of the type, while mask 0 keeps the passed
        // component.
        if ((mask & 2) != 0) {
            component = null;
        }

        return store.deleteByTypeAndComponent(type, component);
    }

    // Applies the default component (null) when bit 2 of mask is set.
    public static List getProfilesDefault(ProfileStore store, Profile.Type type, Profile.Component component, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
        }
        // With that bit set the call becomes a select over all components of the type.
        if ((mask & 2) != 0) {
            component = null;
        }

        return store.getProfiles(type, component);
    }
}
