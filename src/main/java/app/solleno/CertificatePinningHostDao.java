package app.solleno;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cert.pinning.HostRecord;

import java.util.List;

import app.room.ipc.e0_2;
import app.room.ipc.k_2;
import app.room.ipc.p_2;
import app.room.ipc.s0_2;

@k_2
public interface CertificatePinningHostDao {

    @e0_2
    long insert(@NotNull HostRecord hostRecord);

    @p_2
    void update(@NotNull HostRecord hostRecord);

    /**
     * Case-insensitive: both sides go through lower(), so "Example.COM" finds "example.com".
     */
    @s0_2("SELECT * FROM CertificatePinningHost WHERE lower(host) = lower(:hostname)")
    @Nullable HostRecord findByHostname(@NotNull String hostname);

    /**
     * Exact match, unlike findByHostname, so a host that differs only in case is not found.
     */
    @s0_2("SELECT * FROM CertificatePinningHost WHERE host IN (:hostList)")
    @NotNull List<HostRecord> findByHostnames(@NotNull List<String> hostList);

    @NotNull
    @s0_2("SELECT * FROM CertificatePinningHost")
    List<HostRecord> getAll();

    @s0_2("DELETE FROM CertificatePinningHost")
    void deleteAll();
}
