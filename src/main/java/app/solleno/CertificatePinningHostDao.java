/*
 * Room DAO for the CertificatePinningHost table. insert returns the new row id and update writes a
 * record by its key. The queries fetch one host by name, several by a name list, or all rows, and
 * deleteAll empties the table.
 */
package app.solleno;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cert.pinning.HostRecord;

import java.util.List;

import androidx.room.Insert;
import androidx.room.Dao;
import androidx.room.Update;
import androidx.room.Query;

@Dao
public interface CertificatePinningHostDao {

    @Insert
    long insert(@NotNull HostRecord hostRecord);

    @Update
    void update(@NotNull HostRecord hostRecord);

    /**
     * The name is compared case-insensitively here, while findByHostnames compares names exactly.
     */
    @Query("SELECT * FROM CertificatePinningHost WHERE lower(host) = lower(:hostname)")
    @Nullable HostRecord findByHostname(@NotNull String hostname);

    @Query("SELECT * FROM CertificatePinningHost WHERE host IN (:hostList)")
    @NotNull List<HostRecord> findByHostnames(@NotNull List<String> hostList);

    @NotNull
    @Query("SELECT * FROM CertificatePinningHost")
    List<HostRecord> getAll();

    @Query("DELETE FROM CertificatePinningHost")
    void deleteAll();
}
