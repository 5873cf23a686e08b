/*
 * Opens a file or URI in another app while limiting the choice to allowed packages. open and
 * openFile read the allowed list from the AllowedAppsProvider, where null means any app may be
 * used. openFileWithMime turns a local path into a content URI. All three end in openUriFiltered,
 * which resolves the MIME type and gathers matching view intents. It then launches a single match
 * directly, shows an error dialog when there are none, or shows a chooser when there are several.
 */
package app.dlp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import androidx.core.content.FileProvider;

import app.support.AppResources;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import app.util.Logger;

import app.util.StringHelpers;

/**
 * An implementation of the UriOpener interface
 */
public class UriOpenerImpl implements UriOpener{

    public static final String TAG = "UriOpenerImpl";
    /**
     * Queried on every open and openFile call, so a changed allowed list applies from the next
     * call.
     */
    public AllowedAppsProvider allowedAppsProvider;

    public UriOpenerImpl(AllowedAppsProvider configuration) {
        this.allowedAppsProvider = configuration;
    }

    @Override
    public void open(Activity activity, Uri uri) {

        openUriFiltered(activity, uri, null, allowedAppsProvider.getAllowedApplications());
    }

    @Override
    public List<Intent> queryOpenIntents(Activity mContext, Uri uri) {
        return IntentUtils.queryViewIntents(mContext, uri, null);
    }


    @Override
    public void openFileWithMime(Activity activity, String filePath, @Nullable String mimeType, @Nullable List<String> allowedAppList) {
        // Null inputs and paths flagged by containsPathTraversal stop here; only a warning is
        // logged.
        if (filePath == null || activity == null || StringHelpers.containsPathTraversal(filePath)) {
            // file could not be opened
            Logger.warn(TAG, "File was not opened due to either a possible directory travel attack or a null activity");
            return;
        }

        File file = new File(filePath);

        // the file is shared through the DLP content provider
        Uri fileUri = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".framework.dlpprovider",
                file);

        openUriFiltered(activity, fileUri, mimeType, allowedAppList);
    }

    @Override
    public List<Intent> queryOpenIntentsFiltered(Activity mContext, Uri uri, String mMimeType, List<String> allowedAppsList) {
        // Null means no restriction, while an empty list yields no intents because nothing can
        // match.
        if (allowedAppsList == null)
        {
            return IntentUtils.queryViewIntents(mContext, uri, mMimeType);
        }

        Set<String> allowedAppsSet = IntentUtils.toLowerCaseSet(allowedAppsList);
        Intent viewIntent = IntentUtils.createViewIntent(uri, mMimeType);

        PackageManager packageManager = mContext.getPackageManager();

        List<Intent> intents = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY)) {

            // Both sides are compared in lowercase, so the casing in the allowed list does not
            // matter.
            if (allowedAppsSet.contains(info.activityInfo.packageName.toLowerCase())) {
                Intent intent = new Intent(viewIntent);
                intent.setPackage(info.activityInfo.packageName);
                intents.add(intent);
            }
        }

        return intents;
    }

    @Override
    public void openFile(Activity activity, String filePath) {

        openFileWithMime(activity, filePath, null, allowedAppsProvider.getAllowedApplications());
    }

    @Override
    public void openUriFiltered(Activity activity, Uri uri, String mMimeType, List<String> mAllowedAppList) {
        String mimeType = IntentUtils.resolveMimeType(uri, mMimeType);
        List<Intent> intents = queryOpenIntentsFiltered(activity, uri, mimeType, mAllowedAppList);

        switch (intents.size()) {
            case 1:
                activity.startActivity(intents.get(0));
                break;
            case 0:
                // With no allowed list, no installed app handles the type; with a list, no allowed
                // app does. Each case has its own message.
                showErrorDialog(activity, activity.getResources().getString(mAllowedAppList == null ? AppResources.StringRes.awsdk_view_application_error_message: AppResources.StringRes.awsdk_view_common_application_error_message));
                break;
            default:
                showChooser(activity, intents);
                break;
        }
    }

    public final void showErrorDialog(Activity context, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The button has a null listener, so it only closes the dialog.
        builder.setPositiveButton(AppResources.StringRes.awsdk_dialog_okay, null);
        builder.setMessage(message);
        builder.create().show();
    }

    public final void showChooser(Activity context, List<Intent> intents) {
        // The first intent is removed from the caller's list to become the chooser's target, and
        // the rest become extra choices. For example, with three intents, one is the target and
        // two go into EXTRA_INITIAL_INTENTS.
        Intent chooser = Intent.createChooser(intents.remove(0), context.getResources().getString(AppResources.StringRes.awsdk_open_in_dialog_title));
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
        context.startActivity(chooser);
    }
}
