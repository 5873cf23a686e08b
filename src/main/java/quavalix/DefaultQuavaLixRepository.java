/*
 * Implements QuavaLixRepository by forwarding each call to one of two DAOs of UnSecureDB, which
 * getDatabase fetches from Koin on every call. Host rows go through the certificate-pinning DAO
 * and pin rows through the revocation-status DAO. Vararg arguments are turned into lists before
 * they reach the DAOs. replaceHost removes a host's pins before updating the host row, and
 * insertHost handles a constraint failure by returning the existing row's id when a host of that
 * name is stored.
 */
package quavalix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.database.sqlite.SQLiteConstraintException;

import kotlin.collections.ArraysKt;

import cert.pinning.CertificateRecord;
import cert.pinning.HostRecord;

import com.lanrilor.storage.databases.UnSecureDB;

import java.util.List;

import app.util.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultQuavaLixRepository implements QuavaLixRepository{
    @Override
    @Nullable
    public HostRecord findByHostname(@NotNull String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        return getDatabase().getCertificatePinningDao().findByHostname(hostname);
    }

    @Override
    public @NotNull List<HostRecord> getAllHosts() {
        return getDatabase().getCertificatePinningDao().getAll();
    }

    @Override
    public @NotNull List<CertificateRecord> getPinsByHostIds(@NotNull long... hostIds) {
        Intrinsics.checkNotNullParameter(hostIds, "hostIds");
        // The long varargs become a List of boxed Long values for the DAO query.
        return getDatabase().getRevocationStatusDao().findByHostIds(ArraysKt.toList(hostIds));
    }

    @Override
    public void clear() {
        // Empties both tables with two separate DAO calls, deleting pins first and hosts second.
        UnSecureDB db = getDatabase();
        db.getRevocationStatusDao().deleteAll();
        db.getCertificatePinningDao().deleteAll();
    }

    @Override
    public @NotNull List<String> findPinnedHostnames(@NotNull String... hosts) {
        Intrinsics.checkNotNullParameter(hosts, "hosts");
        return getDatabase().getRevocationStatusDao().findKeysByHostnames(ArraysKt.toList(hosts));
    }

    @Override
    public void replaceHost(@NotNull HostRecord host) {
        Intrinsics.checkNotNullParameter(host, "record");
        // The host's pins are deleted by its row id before the row is updated, so it ends with no
        // pins until new ones are inserted.
        deletePinsForHost(host.getRowId());
        getDatabase().getCertificatePinningDao().update(host);
    }

    @Override
    public int deletePin(@NotNull CertificateRecord pin) {
        Intrinsics.checkNotNullParameter(pin, "value");
        return getDatabase().getRevocationStatusDao().delete(pin);
    }

    @Override
    public int updatePin(@NotNull CertificateRecord pin) {
        Intrinsics.checkNotNullParameter(pin, "value");
        return getDatabase().getRevocationStatusDao().update(pin);
    }

    @Override
    public long insertPin(@NotNull CertificateRecord pin) {
        Intrinsics.checkNotNullParameter(pin, "value");
        return getDatabase().getRevocationStatusDao().insert(pin);
    }

    @Override
    public @NotNull List<HostRecord> getHostsByNames(@NotNull String... hostList) {
        Intrinsics.checkNotNullParameter(hostList, "hostList");
        return getDatabase().getCertificatePinningDao().findByHostnames(ArraysKt.toList(hostList));
    }

    @Override
    public @NotNull List<CertificateRecord> getPinsByHashes(@NotNull String... pins) {
        Intrinsics.checkNotNullParameter(pins, "pins");
        return getDatabase().getRevocationStatusDao().findByPins(ArraysKt.toList(pins));
    }

    @Override
    public int deletePinsForHost(long hostId) {
        return getDatabase().getRevocationStatusDao().deleteByHostId(hostId);
    }

    @Override
    public long insertHost(@NotNull HostRecord host) {
        long rowId;
        Intrinsics.checkNotNullParameter(host, "value");
        try {
            // A constraint failure on insert is caught so that inserting an already stored host
            // yields that host's existing id instead of an error.
            rowId = getDatabase().getCertificatePinningDao().insert(host);
        } catch (SQLiteConstraintException constraintException) {
            // A row for this host already exists; fall back to the stored one.
            Logger.debugWithThrowableDefault(QuavaLixConstants.logTag, "Duplicated detected re-querying.", null, 4, null);
            // Looks the host up by its host name to find the row that caused the conflict.
            HostRecord existing = findByHostname(host.getHostName());
            // If no row has that name, the failure had some other cause, so the original exception
            // is rethrown.
            if (existing == null) {
                throw constraintException;
            }
            rowId = existing.getRowId();
        }
        return rowId;
    }

    /**
     * Resolves the database from Koin on every call instead of caching it in a field.
     */
    public final UnSecureDB getDatabase() {
        return (UnSecureDB) org.koin.java.KoinJavaComponent.get(UnSecureDB.class);
    }
}
