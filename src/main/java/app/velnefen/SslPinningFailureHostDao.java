/*
 * Declares the Room queries for the failed-host table: insert, lookup by host and port with host
 * case ignored, listing, and deletion by id or of all rows.
 */
package app.velnefen;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SslPinningFailureHostDao
 *
 * Data access object that persists pinning failures by host.
 */
@Dao
public interface SslPinningFailureHostDao {
    @Insert
    long insert(@NotNull SslPinningFailureHostRecord sslPinningFailureHost);

    /**
     * Host names match ignoring case through lower() on both sides, while port must match exactly;
     * returns null when no row matches.
     */
    @Query("SELECT * FROM " + SslPinningTables.TABLE_HOSTS + " WHERE lower(hostName) = lower(:hostname) AND port = :port")
    @Nullable
    SslPinningFailureHostRecord findHost(@NotNull String hostname, int port);

    @NotNull
    @Query("SELECT * FROM " + SslPinningTables.TABLE_HOSTS)
    List<SslPinningFailureHostRecord> getAllHosts();

    @Query("DELETE FROM " + SslPinningTables.TABLE_HOSTS + " WHERE _id IN (:pendingEvents)")
    void deleteByIds(@NotNull List<Long> pendingEvents);

    @Query("DELETE FROM " + SslPinningTables.TABLE_HOSTS)
    void deleteAll();
}
