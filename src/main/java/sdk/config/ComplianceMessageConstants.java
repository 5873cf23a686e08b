/*
 * Holds the type name used for compliance settings messages.
 */
package sdk.config;

import androidx.annotation.NonNull;

public final class ComplianceMessageConstants {

    @NonNull
    public static final String COMPLIANCE_MESSAGE_TYPE = "ComplianceSettingsMessage";

}
