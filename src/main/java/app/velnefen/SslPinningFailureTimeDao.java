/*
 * Declares the Room queries for failure times: insert, lookup and deletion by host id, and
 * deletion by row ids, by age, or of all rows.
 */
package app.velnefen;

import solleno.SSLPinningFailureTimeRecord;
import java.util.List;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import org.jetbrains.annotations.NotNull;

/**
 * Data access object that persists pinning failure times.
 */
@Dao
public interface SslPinningFailureTimeDao {
    @Insert
    long insert(@NotNull SSLPinningFailureTimeRecord sslPinningFailureTimeRecord);

    @NotNull
    @Query("SELECT * FROM " + SslPinningTables.TABLE_TIMES + " WHERE hostId = :hostID")
    List<SSLPinningFailureTimeRecord> findByHostId(final long hostID);

    @Query("DELETE FROM " + SslPinningTables.TABLE_TIMES + " WHERE _id IN (:pendingEvents)")
    void deleteByIds(@NotNull final List<Long> pendingEvents);

    /**
     * Returns how many time rows belonged to the host.
     */
    @Query("DELETE FROM " + SslPinningTables.TABLE_TIMES + " WHERE hostId = :hostID")
    int deleteByHostId(final long hostID);

    /**
     * The cutoff is inclusive: with time 1000, rows at 999 and 1000 are removed and 1001 stays.
     */
    @Query("DELETE FROM " + SslPinningTables.TABLE_TIMES + " WHERE time <= :time")
    void deleteOlderThan(final long time);

    @Query("DELETE FROM " + SslPinningTables.TABLE_TIMES)
    void deleteAll();
}
