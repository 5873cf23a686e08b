package app.solleno;

import org.jetbrains.annotations.NotNull;

import cert.pinning.CertificateRecord;

import java.util.List;

import app.room.ipc.e0_2;
import app.room.ipc.k_2;
import app.room.ipc.o2_2;
import app.room.ipc.s0_2;

@k_2
public interface CertificatePinningKeysDao {

    @e0_2
    long insert(@NotNull CertificateRecord cert);

    @o2_2
    int update(@NotNull CertificateRecord cert);

    @s0_2("SELECT * FROM CertificatePinningKeys WHERE host_id IN (:hostIds)")
    @NotNull
    List<CertificateRecord> findByHostIds(@NotNull List<Long> hostIds);

    /**
     * The column name key is quoted because KEY is an SQL keyword.
     */
    @s0_2("SELECT * FROM CertificatePinningKeys WHERE `key` IN (:pins)")
    @NotNull
    List<CertificateRecord> findByPins(@NotNull List<String> pins);

    /**
     * Takes host name strings matched against CertificatePinningHost.host. Keys without a matching
     * host row are never returned.
     */
    @s0_2("SELECT `key` FROM CertificatePinningKeys " +
            "JOIN CertificatePinningHost ON CertificatePinningHost._id=CertificatePinningKeys.host_id " +
            " WHERE host IN (:hostIds)")
    @NotNull
    List<String> findKeysByHostnames(@NotNull List<String> hostIds);

    @s0_2("DELETE FROM CertificatePinningKeys")
    void deleteAll();

    /**
     * Returns the number of rows deleted.
     */
    @s0_2("DELETE FROM CertificatePinningKeys WHERE host_id = :hostID")
    int deleteByHostId(long hostID);

}
