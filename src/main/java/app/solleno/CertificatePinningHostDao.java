package app.solleno;

import a00.g_2;
import a00.h_2;

import cert.pinning.HostRecord;

import java.util.List;

import app.room.ipc.e0_2;
import app.room.ipc.k_2;
import app.room.ipc.p_2;
import app.room.ipc.s0_2;

@k_2
public interface CertificatePinningHostDao {

    @e0_2
    long insert(@g_2 HostRecord hostRecord);

    @p_2
    void update(@g_2 HostRecord hostRecord);

    /**
     * Case-insensitive: both sides go through lower(), so "Example.COM" finds "example.com".
     */
    @s0_2("SELECT * FROM CertificatePinningHost WHERE lower(host) = lower(:hostname)")
    @h_2 HostRecord findByHostname(@g_2 String hostname);

    /**
     * Exact match, unlike findByHostname, so a host that differs only in case is not found.
     */
    @s0_2("SELECT * FROM CertificatePinningHost WHERE host IN (:hostList)")
    @g_2 List<HostRecord> findByHostnames(@g_2 List<String> hostList);

    @g_2
    @s0_2("SELECT * FROM CertificatePinningHost")
    List<HostRecord> getAll();

    @s0_2("DELETE FROM CertificatePinningHost")
    void deleteAll();
}
