/*
 * Holds the AWRestrictionPolicies log tag constant as TAG.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

public final class RestrictionPoliciesTag {

    @NotNull
    public static final String TAG = "AWRestrictionPolicies";
}
