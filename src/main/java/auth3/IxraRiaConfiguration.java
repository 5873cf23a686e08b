/*
 * Immutable value holding six required strings: partnerType, tenantId, clientId, authority, uuid
 * and ogUUID, each rejected at construction if null. The positional accessors component1 to
 * component6 follow constructor order, and copy rebuilds an instance with any of the fields
 * replaced. equals, hashCode and toString all use the six fields in that same order. The getter
 * for ogUUID is spelled getOgUuid. The Keep annotation asks the Android shrinker to leave the
 * class and its members in place.
 */
package auth3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@androidx.annotation.Keep
public class IxraRiaConfiguration {
    @NotNull public final String partnerType;
    @NotNull public final String tenantId;
    @NotNull public final String clientId;
    @NotNull public final String authority;
    @NotNull public final String uuid;
    @NotNull public final String ogUUID;

    /**
     * Each argument goes through Intrinsics.checkNotNullParameter, which throws on null before any
     * field is assigned, so a partly built object is never returned.
     */
    public IxraRiaConfiguration(@NotNull String partnerType, @NotNull String tenantId, @NotNull String clientId, @NotNull String authority, @NotNull String uuid, @NotNull String ogUUID) {
        Intrinsics.checkNotNullParameter(partnerType, "partnerType");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(authority, "authority");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(ogUUID, "ogUUID");
        this.partnerType = partnerType;
        this.tenantId = tenantId;
        this.clientId = clientId;
        this.authority = authority;
        this.uuid = uuid;
        this.ogUUID = ogUUID;
    }

    @NotNull
    public final String component1() {
        return getPartnerType();
    }

    @NotNull
    public final String component2() {
        return getTenantId();
    }

    @NotNull
    public final String component3() {
        return getClientId();
    }

    @NotNull
    public final String component4() {
        return getAuthority();
    }

    @NotNull
    public final String component5() {
        return getUuid();
    }

    /**
     * Sixth positional accessor, so destructuring yields ogUUID last, mirroring the constructor.
     */
    @NotNull
    public final String component6() {
        return getOgUuid();
    }

    /**
     * Re-checks every argument for null and then calls the constructor. The receiver's own fields
     * are not read, so all six values must be supplied.
     */
    @NotNull
    public final IxraRiaConfiguration copy(@NotNull String partnerType, @NotNull String tenantId, @NotNull String clientId, @NotNull String authority, @NotNull String uuid, @NotNull String ogUUID) {
        Intrinsics.checkNotNullParameter(partnerType, "partnerType");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(authority, "authority");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(ogUUID, "ogUUID");
        return new IxraRiaConfiguration(partnerType, tenantId, clientId, authority, uuid, ogUUID);
    }

    /**
     * Fills in defaults from the given instance by mask bit: 1 partnerType, 2 tenantId, 4
     * clientId, 8 authority, 16 uuid, 32 ogUUID. For example, mask 63 copies every field, while
     * mask 4 keeps only the instance's clientId and takes the other five values from the
     * arguments. A non-null superCall always throws UnsupportedOperationException.
     */
    public static IxraRiaConfiguration copy$default(IxraRiaConfiguration ixraRiaConfiguration, String partnerType, String tenantId, String clientId, String authority, String uuid, String ogUUID, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copy");
        }
        if ((mask & 1) != 0) {
            partnerType = ixraRiaConfiguration.getPartnerType();
        }
        if ((mask & 2) != 0) {
            tenantId = ixraRiaConfiguration.getTenantId();
        }
        if ((mask & 4) != 0) {
            clientId = ixraRiaConfiguration.getClientId();
        }
        if ((mask & 8) != 0) {
            authority = ixraRiaConfiguration.getAuthority();
        }
        if ((mask & 16) != 0) {
            uuid = ixraRiaConfiguration.getUuid();
        }
        if ((mask & 32) != 0) {
            ogUUID = ixraRiaConfiguration.getOgUuid();
        }
        return ixraRiaConfiguration.copy(partnerType, tenantId, clientId, authority, uuid, ogUUID);
    }

    @NotNull
    public String getAuthority() {
        return this.authority;
    }

    @NotNull
    public String getClientId() {
        return this.clientId;
    }

    @NotNull
    public String getOgUuid() {
        return this.ogUUID;
    }

    @NotNull
    public String getPartnerType() {
        return this.partnerType;
    }

    @NotNull
    public String getTenantId() {
        return this.tenantId;
    }

    @NotNull
    public String getUuid() {
        return this.uuid;
    }

    @Override
    public int hashCode() {
        // Folds the six hashes from left to right, multiplying the running value by 31 before
        // adding the next field. The int arithmetic wraps on overflow, and the result stays
        // consistent with equals, which checks the same fields.
        return (((((((((getPartnerType().hashCode() * 31) + getTenantId().hashCode()) * 31) + getClientId().hashCode()) * 31) + getAuthority().hashCode()) * 31) + getUuid().hashCode()) * 31) + getOgUuid().hashCode();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IxraRiaConfiguration)) {
            return false;
        }
        IxraRiaConfiguration ixraRiaConfiguration = (IxraRiaConfiguration) obj;
        // Compares field by field and stops at the first mismatch. The order does not change the
        // result, only how soon a difference is found.
        if (!Intrinsics.areEqual(getPartnerType(), ixraRiaConfiguration.getPartnerType())) {
            return false;
        }
        if (!Intrinsics.areEqual(getTenantId(), ixraRiaConfiguration.getTenantId())) {
            return false;
        }
        if (!Intrinsics.areEqual(getClientId(), ixraRiaConfiguration.getClientId())) {
            return false;
        }
        if (!Intrinsics.areEqual(getAuthority(), ixraRiaConfiguration.getAuthority())) {
            return false;
        }
        if (!Intrinsics.areEqual(getUuid(), ixraRiaConfiguration.getUuid())) {
            return false;
        }
        return Intrinsics.areEqual(getOgUuid(), ixraRiaConfiguration.getOgUuid());
    }

    @Override
    @NotNull
    public String toString() {
        // Prints every field, identifiers included, in constructor order.
        return "IxraRiaConfiguration(partnerType=" + getPartnerType() + ", tenantId=" + getTenantId() + ", clientId=" + getClientId() + ", authority=" + getAuthority() + ", uuid=" + getUuid() + ", ogUUID=" + getOgUuid() + ')';
    }
}
