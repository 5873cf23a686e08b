/*
 * Answers offline access questions from the OfflineAccessPoliciesV2 group of the SDK
 * configuration, which is read again on every call. It keeps the last login time in the supplied
 * SDKDataModel, stored as that model's network disconnect time.
 */
package compliance;

import android.os.Bundle;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import compliance.task.OfflineAccessTask;

public final class RestrictionOfflinePolicy extends OfflineAccessTask.OfflinePolicy {

    public final SDKDataModel model;

    public RestrictionOfflinePolicy(SDKDataModel model) {
        this.model = model;
    }

    @Override
    public boolean isLoggedIn() {
        boolean booleanValue;
        Bundle policyBundle = RestrictionPolicies.sdkConfigurationOf(RestrictionPolicies.instance).getGroup("OfflineAccessPoliciesV2");
        // With an empty group or no EnableOfflineAccess value the answer defaults to true. A
        // present value is parsed by Boolean.parseBoolean, so anything other than "true" in any
        // letter case gives false.
        if (policyBundle.size() <= 0) {
            return true;
        }
        String string = policyBundle.getString("EnableOfflineAccess");
        if (string != null) {
            booleanValue = Boolean.parseBoolean(string);
        } else {
            booleanValue = true;
        }
        return booleanValue;
    }

    @Override
    public long getMaxOfflinePeriod() {
        long longValue;
        long period = 0;
        Bundle policyBundle = RestrictionPolicies.sdkConfigurationOf(RestrictionPolicies.instance).getGroup("OfflineAccessPoliciesV2");
        if (policyBundle.size() <= 0) {
            return 0L;
        }
        // An empty group or a missing value yields 0, and a non-numeric string makes
        // Long.parseLong throw NumberFormatException. Example: "3600" becomes 3,600,000
        // milliseconds, while 0 and negative values pass through unscaled.
        String string = policyBundle.getString("MaximumPeriodAllowedOffline");
        if (string != null) {
            longValue = Long.parseLong(string);
        } else {
            longValue = 0;
        }
        // Positive values are given in seconds.
        period = longValue > 0 ? longValue * 1000 : longValue;
        return period;
    }

    /**
     * The login time is written to the model's network disconnect time, and getLastLoginTime reads
     * the same field back.
     */
    @Override
    public void setLastLoginTime(long millis) {
        this.model.setNetworkDisconnectTime(millis);
    }

    @Override
    public long getLastLoginTime() {
        return this.model.getNetworkDisconnectTime();
    }
}
