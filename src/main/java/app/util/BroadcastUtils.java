/*
 * Finds which installed packages declare a broadcast receiver for an action, then sends an intent
 * to each of them by package. broadcastToPackages gets the package list from
 * getBroadcastReceiverPackages. It pins the same intent to one package at a time and broadcasts
 * it, so each send goes to a named package rather than to any receiver.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class BroadcastUtils {
    public static final String TAG = "SDK Broadcast";

    /**
     * Builds the list by querying the package manager with an intent that carries only the action.
     * Entries missing resolve info, activity info, application info or a package name are skipped.
     * A package with several matching receivers appears once per receiver.
     */
    public static List<String> getBroadcastReceiverPackages(final Context context, final String action) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(action, null);
        ArrayList arrayList = new ArrayList();
        List<ResolveInfo> resolveInfos = packageManager.queryBroadcastReceivers(intent, 0);
        if (resolveInfos == null) {
            return arrayList;
        }
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo != null) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null) {
                    ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                    if (applicationInfo == null) {
                        continue;
                    } else {
                        String packageName = applicationInfo.packageName;
                        if (packageName == null) {
                            continue;
                        } else {
                            arrayList.add(packageName);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    // Sends the intent explicitly to each package that registers a receiver for its action
    public static void broadcastToPackages(final Context context, final Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        for (String packageName : getBroadcastReceiverPackages(context, intent.getAction())) {
            // The caller's intent object is reused, so after the loop it keeps the last package
            // set, and a package listed twice receives the broadcast twice.
            intent.setPackage(packageName);
            context.sendBroadcast(intent);
        }
    }
}
