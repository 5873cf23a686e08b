package app.dlp;

import android.text.TextUtils;

import com.lanrilor.sdk.context.SDKContext;

import java.util.ArrayList;
import java.util.List;
import app.util.Logger;


/**
 * Utility class for reading DLP configuration for the SDK
 */
public final class DlpConfigReader {

    public static final String TAG = "DLPSDKConfiguration";

    /**
     * Returns the list of allowed applications for limiting open in
     * @param context The SDKContext from which to query relevant settings
     * @return A list of package names for the allowed applications, or null to allow all.
     */
    public static List<String> getAllowedApplications(SDKContext context)
    {
        List<String> applications = new ArrayList<>();
        if (!isLimitDocumentsEnabled(context)) // return null to show all intent if DLPV2 is set to false.
        {
            return null;
        }
        // Entries are split on commas and lowercased to match the case-insensitive check in
        // queryOpenIntentsFiltered. For example, "Com.A,com.b" gives ["com.a", "com.b"].
        String whitelist = context.getSdkConfiguration().getValue("DataLossPreventionV2", "AllowedApplications");
        // When limiting is on but no apps are listed, an empty list is returned, which allows no
        // app, unlike null.
        if(!TextUtils.isEmpty(whitelist)){
            final String[] applicationList = whitelist.split(",");
            for(String application: applicationList){
                applications.add(application.toLowerCase());
            }
        }
        return applications;
    }

    /**
     * Returns true if the Limit Documents to Open Only in Approved Apps is enabled from sdk profile
     * @param context SDKContext
     * @return boolean
     */
    public static boolean isLimitDocumentsEnabled(SDKContext context) {

        boolean isDLPEnabled = false;
        // While the context is IDLE the setting is not read and limiting is reported as off.
        if (context.getState() != SDKContext.State.IDLE) {
            isDLPEnabled = context.getSdkConfiguration().getBoolean("DataLossPreventionV2", "LimitDocumentstoOpenOnlyinApprovedApps");
            Logger.debug(TAG, "DLP Limit open with enabled: " + String.valueOf(isDLPEnabled));
        }
        return isDLPEnabled;
    }
}
