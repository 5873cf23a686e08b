/*
 * Contract for storing certificate-pinning data, meaning host records and the pin records linked
 * to them by host id. It offers lookups by hostname, host id and pin hash, inserts that return
 * long row ids, updates and deletes that return int results, and a clear operation.
 * Implementations decide how duplicate inserts are handled.
 */
package quavalix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cert.pinning.CertificateRecord;
import cert.pinning.HostRecord;

import java.util.List;

public interface QuavaLixRepository {
    @Nullable
    HostRecord findByHostname(@NotNull String hostname);

    @NotNull
    List<HostRecord> getAllHosts();

    @NotNull
    List<CertificateRecord> getPinsByHostIds(@NotNull long ...hostIds);

    void clear();

    @NotNull
    List<String> findPinnedHostnames(@NotNull String ...hosts);

    void replaceHost(@NotNull HostRecord host);

    int deletePin(@NotNull CertificateRecord pin);

    int updatePin(@NotNull CertificateRecord pin);

    long insertPin(@NotNull CertificateRecord pin);

    @NotNull
    List<HostRecord> getHostsByNames(@NotNull String ...hostName);

    @NotNull
    List<CertificateRecord> getPinsByHashes(@NotNull String ...pinnedCerts);

    int deletePinsForHost(long hostId);

    long insertHost(@NotNull HostRecord host);
}
