/*
 * Holds the feature key string for enabling inactivity compliance.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

public final class InactivityFeatureKeys {

    @NotNull
    public static final String FEATURE_KEY = "EnableInactivityComplianceFeature";
}
