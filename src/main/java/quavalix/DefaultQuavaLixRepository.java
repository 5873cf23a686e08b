package quavalix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.database.sqlite.SQLiteConstraintException;

import bx.o_2;

import cert.pinning.CertificateRecord;
import cert.pinning.HostRecord;

import com.lanrilor.storage.databases.UnSecureDB;

import java.util.List;

import app.util.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every method fetches the database again through getDatabase; no handle is kept between calls.
 */
public final class DefaultQuavaLixRepository implements QuavaLixRepository{
    @Override
    @Nullable
    public HostRecord findByHostname(@NotNull String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        return getDatabase().f0().f(hostname);
    }

    @Override
    public @NotNull List<HostRecord> getAllHosts() {
        return getDatabase().f0().b();
    }

    @Override
    public @NotNull List<CertificateRecord> getPinsByHostIds(@NotNull long... hostIds) {
        Intrinsics.checkNotNullParameter(hostIds, "hostIds");
        return getDatabase().d0().f(o_2.s(hostIds));
    }

    @Override
    public void clear() {
        UnSecureDB db = getDatabase();
        // The pin table is emptied before the host table.
        db.d0().a();
        db.f0().a();
    }

    @Override
    public @NotNull List<String> findPinnedHostnames(@NotNull String... hosts) {
        Intrinsics.checkNotNullParameter(hosts, "hosts");
        return getDatabase().d0().d(o_2.t(hosts));
    }

    @Override
    public void replaceHost(@NotNull HostRecord host) {
        Intrinsics.checkNotNullParameter(host, "record");
        // Old pins are removed first, so the replaced host keeps none of its previous pins.
        deletePinsForHost(host.getRowId());
        getDatabase().f0().d(host);
    }

    @Override
    public int deletePin(@NotNull CertificateRecord pin) {
        Intrinsics.checkNotNullParameter(pin, "value");
        return getDatabase().d0().h(pin);
    }

    @Override
    public long insertPin(@NotNull CertificateRecord pin) {
        Intrinsics.checkNotNullParameter(pin, "value");
        return getDatabase().d0().g(pin);
    }

    @Override
    public @NotNull List<HostRecord> getHostsByNames(@NotNull String... hostList) {
        Intrinsics.checkNotNullParameter(hostList, "hostList");
        return getDatabase().f0().c(o_2.t(hostList));
    }

    @Override
    public @NotNull List<CertificateRecord> getPinsByHashes(@NotNull String... pins) {
        Intrinsics.checkNotNullParameter(pins, "pins");
        return getDatabase().d0().e(o_2.t(pins));
    }

    @Override
    public int deletePinsForHost(long hostId) {
        return getDatabase().d0().c(hostId);
    }

    @Override
    public long insertHost(@NotNull HostRecord host) {
        long rowId;
        Intrinsics.checkNotNullParameter(host, "value");
        try {
            rowId = getDatabase().f0().e(host);
        } catch (SQLiteConstraintException constraintException) {
            // A row for this host already exists; fall back to the stored one.
            Logger.debugWithThrowableDefault(QuavaLixConstants.logTag, "Duplicated detected re-querying.", null, 4, null);
            HostRecord existing = findByHostname(host.getHostName());
            if (existing == null) {
                throw constraintException;
            }
            rowId = existing.getRowId();
        }
        return rowId;
    }

    public final UnSecureDB getDatabase() {
        return (UnSecureDB) org.koin.java.KoinJavaComponent.get(UnSecureDB.class);
    }
}
