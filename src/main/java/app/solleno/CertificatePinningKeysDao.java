/*
 * Room DAO for CertificatePinningKeys rows, each tied to a host row by host_id. It finds records
 * by host id or pin text, finds pin texts by host name through a join with CertificatePinningHost,
 * and deletes all rows or one host's rows.
 */
package app.solleno;

import org.jetbrains.annotations.NotNull;

import cert.pinning.CertificateRecord;

import java.util.List;

import androidx.room.Insert;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Update;
import androidx.room.Query;

@Dao
public interface CertificatePinningKeysDao {

    @Insert
    long insert(@NotNull CertificateRecord cert);

    /**
     * Returns the number of rows updated, which is 0 when no row has the record's _id.
     */
    @Update
    int update(@NotNull CertificateRecord cert);

    /**
     * Removes the row with the record's _id; returns the number of rows removed.
     */
    @Delete
    int delete(@NotNull CertificateRecord cert);

    @Query("SELECT * FROM CertificatePinningKeys WHERE host_id IN (:hostIds)")
    @NotNull
    List<CertificateRecord> findByHostIds(@NotNull List<Long> hostIds);

    @Query("SELECT * FROM CertificatePinningKeys WHERE `key` IN (:pins)")
    @NotNull
    List<CertificateRecord> findByPins(@NotNull List<String> pins);

    /**
     * Despite the parameter name, the list holds host names, and they are matched exactly and
     * case-sensitively.
     */
    @Query("SELECT `key` FROM CertificatePinningKeys " +
            "JOIN CertificatePinningHost ON CertificatePinningHost._id=CertificatePinningKeys.host_id " +
            " WHERE host IN (:hostIds)")
    @NotNull
    List<String> findKeysByHostnames(@NotNull List<String> hostIds);

    @Query("DELETE FROM CertificatePinningKeys")
    void deleteAll();

    /**
     * Returns the number of rows removed, which is 0 when the host has no keys.
     */
    @Query("DELETE FROM CertificatePinningKeys WHERE host_id = :hostID")
    int deleteByHostId(long hostID);

}
