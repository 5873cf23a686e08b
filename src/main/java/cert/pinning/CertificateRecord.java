/*
 * Describes one stored pin row in Room: it points to a host row through host_id, holds the pin
 * string and, optionally, the raw certificate bytes, and receives its own key from Room on insert.
 * hostId and pin are fixed at construction, while certificate and recordId stay writable. copy and
 * copy$default build new rows from an existing one, and equals, hashCode and toString work over
 * hostId, pin and certificate.
 */
package cert.pinning;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

@Entity(
    tableName = PinningKeysTable.KEYS_TABLE_NAME,
    foreignKeys = {
        @ForeignKey(
            entity = HostRecord.class,
            parentColumns = {"_id"},
            childColumns = {"host_id"})
    })
public final class CertificateRecord {

    // Both constructors leave this at 0, and with autoGenerate Room treats 0 as unset and assigns
    // a new key on insert. It is not part of equals, hashCode or toString.
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    public long recordId;

    @ColumnInfo(name = "host_id")
    public final long hostId;

    @ColumnInfo(name = "key")
    public final @NonNull String pin;

    // Stored with BLOB affinity; the two-argument constructor leaves it null.
    @ColumnInfo(name = "cert", typeAffinity = 5)
    public @Nullable byte[] certificate;

    public CertificateRecord(final long hostId, final @NonNull String pin) {
        this(hostId, pin, null);
    }

    // A null pin throws before any field is assigned.
    public CertificateRecord(final long hostId, final @NonNull String pin, final @Nullable byte[] certificate) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        this.hostId = hostId;
        this.pin = pin;
        this.certificate = certificate;
    }

    // Each set bit of n2 takes that field from certificateRecord instead of the argument: 0x1 is
    // hostId, 0x2 is pin and 0x4 is certificate. With n2 = 0x5 only s is used, and the final
    // Object is ignored.
    public static CertificateRecord copy$default(final CertificateRecord certificateRecord, final long n, final String s, final byte[] array, final int n2, final Object o) {
        long hostId = n;
        if ((n2 & 0x1) != 0x0) {
            hostId = certificateRecord.hostId;
        }
        String pin = s;
        if ((n2 & 0x2) != 0x0) {
            pin = certificateRecord.pin;
        }
        byte[] certificate = array;
        if ((n2 & 0x4) != 0x0) {
            certificate = certificateRecord.certificate;
        }
        return certificateRecord.copy(hostId, pin, certificate);
    }

    public final long component1() {
        return this.hostId;
    }

    public final @NonNull String component2() {
        return this.pin;
    }

    public final @Nullable byte[] component3() {
        return this.certificate;
    }

    public final @NonNull CertificateRecord copy(final long n, final @NonNull String s, final @Nullable byte[] array) {
        Intrinsics.checkNotNullParameter(s, "pin");
        return new CertificateRecord(n, s, array);
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CertificateRecord)) {
            return false;
        }
        final CertificateRecord certificateRecord = (CertificateRecord)o;
        return this.hostId == certificateRecord.hostId && Intrinsics.areEqual(this.pin, certificateRecord.pin) && Intrinsics.areEqual(this.certificate, certificateRecord.certificate);
    }

    public final @Nullable byte[] getCertificateData() {
        return this.certificate;
    }

    public final long getHostKey() {
        return this.hostId;
    }

    public final long getRecordId() {
        return this.recordId;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31, with a null certificate counting 0: hostId 1
        // with no certificate gives (31 + pin.hashCode()) * 31.
        final int hashCode = Long.hashCode(this.hostId);
        final int hashCode2 = this.pin.hashCode();
        final int n = 0;
        final byte[] certificate = this.certificate;
        int hashCode3 = n;
        if (certificate != null) {
            hashCode3 = Arrays.hashCode(certificate);
        }
        return (hashCode * 31 + hashCode2) * 31 + hashCode3;
    }

    public final @NonNull String getPinText() {
        return this.pin;
    }

    public final void setCertificate(final @Nullable byte[] certificate) {
        this.certificate = certificate;
    }

    public final void setRecordId(final long recordId) {
        this.recordId = recordId;
    }

    @NonNull
    @Override
    public String toString() {
        // Arrays.toString prints the bytes as a bracketed list, or null when there are none.
        return "CertificateRecord(hostId=" + this.hostId + ", pin=" + this.pin + ", certificate=" + Arrays.toString(this.certificate) + ")";
    }
}
