/*
 * Holds the ComplianceVersion key string as a shared constant.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

public final class ComplianceVersionKey {

    @NotNull
    public static final String KEY = "ComplianceVersion";
}
