/*
 * Reads the compromised protection switch from the CompromisedPoliciesV2 group of the SDK
 * configuration.
 */
package compliance;

import android.os.Bundle;

import compliance.task.CompromisedProtectionTask;

public final class RestrictionCompromisedPolicy extends CompromisedProtectionTask.CompromisedPolicy {
    @Override
    public boolean isEnabled() {
        boolean booleanValue;
        Bundle policyBundle = RestrictionPolicies.sdkConfigurationOf(RestrictionPolicies.instance).getGroup("CompromisedPoliciesV2");
        // An empty group or a missing value means disabled. A present value goes through
        // Boolean.parseBoolean, so only "true" in any letter case enables protection.
        if (policyBundle.size() <= 0) {
            return false;
        }
        String string = policyBundle.getString("CompromisedProtection");
        if (string != null) {
            booleanValue = Boolean.parseBoolean(string);
        } else {
            booleanValue = false;
        }
        return booleanValue;
    }
}
