/*
 * Hides or restores this app's own launcher icon by switching its activity components off or on
 * through PackageManager. processIntent compares the intent action, ignoring case, with the
 * package name plus .HIDE_ICON or .UNHIDE_ICON. Hide disables every activity that answers MAIN
 * with the LAUNCHER category. Unhide enables the components named after the activities that answer
 * the workspace action and category, with "_WS" removed from their names. The two query helpers
 * are static so the broadcast receiver can reuse the workspace lookup when it re-enables icons.
 */
package com.lanrilor.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class AppIconHideService extends AWJobIntentService {

    public static List<ResolveInfo> queryLauncherActivities(Context context, String packageName) {

        PackageManager pm = context.getPackageManager();

        Intent intentToResolve = new Intent(Intent.ACTION_MAIN, null);
        intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
        intentToResolve.setPackage(packageName);

        List<ResolveInfo> queryIntentActivities = pm.queryIntentActivities(intentToResolve, 0);

        // A null result becomes an empty list, so callers can loop without checking for null.
        return (queryIntentActivities == null) ? new ArrayList<ResolveInfo>() : queryIntentActivities;
    }

    public static List<ResolveInfo> queryWorkspaceActivities(Context context, String packageName) {

        PackageManager pm = context.getPackageManager();

        Intent intentToResolve = new Intent("android.intent.action.WORKSPACE_MAIN", null);
        intentToResolve.addCategory("android.intent.category.WORKSPACE_LAUNCHER");
        intentToResolve.setPackage(packageName);

        List<ResolveInfo> queryIntentActivities = pm.queryIntentActivities(intentToResolve, 0);

        return (queryIntentActivities == null) ? new ArrayList<ResolveInfo>() : queryIntentActivities;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; work arrives only as intents.
        return null;
    }

    @Override
    public void processIntent(Intent intent) {
        String currentPackageName = getApplicationContext().getPackageName();

        String hideAction = currentPackageName + ".HIDE_ICON";
        String unHideAction = currentPackageName + ".UNHIDE_ICON";

        if (intent == null) {
            return;
        }

        // Unhiding re-enables the launcher components that match the workspace activities
        if (intent.getAction().equalsIgnoreCase(unHideAction)) {
            List<ResolveInfo> infos = queryWorkspaceActivities(getApplicationContext(), currentPackageName);
            for (ResolveInfo info : infos) {
                // String.replace removes every "_WS", so an activity named
                // com.example.MainActivity_WS turns on the component com.example.MainActivity.
                ComponentName componentToUnhide = new ComponentName(currentPackageName, info.activityInfo.name.replace("_WS", ""));
                // DONT_KILL_APP keeps the running process alive while the component state changes,
                // so the service can go on to the next activity.
                getPackageManager().setComponentEnabledSetting(componentToUnhide, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        } else if (intent.getAction().equalsIgnoreCase(hideAction)) {
            List<ResolveInfo> infos = queryLauncherActivities(getApplicationContext(), currentPackageName);
            for (ResolveInfo info : infos) {
                ComponentName componentToHide = new ComponentName(currentPackageName, info.activityInfo.name);
                getPackageManager().setComponentEnabledSetting(componentToHide, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }
}
