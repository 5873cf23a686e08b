package app.dlp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * This UriOpener interface allows files to be opened in selected apps
 */
public interface UriOpener {

    /**
     * Opens the given URI in one of the allowed applications.
     *
     * @param activity to use as the parent activity for dialog windows, etc
     * @param uri the URI to be opened
     */
    void open(Activity activity, Uri uri);

    /**
     * Given a URI, this method queries the system for all intents that match Intent.ACTION_VIEW and IntentFilters configured by the system
     *
     * @param mContext to use as the parent activity for queries
     * @param uri the uri to be opened
     */
    List<Intent> queryOpenIntents(Activity mContext, Uri uri);

    /**
     * This method is to view file from device
     * @param activity to use as the parent activity for queries
     * @param filePath The path of the file to be opened within the device
     * @param mimeType A mime type can be set manually or it will check the system for the file ending and set accordingly
     * @param allowedAppList A list of applications that the file may opened with, it will open all or just one based on the list and setting of the device.
     */
    void openFileWithMime(Activity activity, String filePath, @Nullable String mimeType, @Nullable List<String> allowedAppList);

    /**
     * Given a URI, this method queries the system for all intents that match Intent.ACTION_VIEW and IntentFilters configured by the system.
     * Then it filters out all intents that are not on the allowedAppsList.
     *
     * @param mContext to use as the parent activity for queries
     * @param uri the uri to be opened
     * @param mMimeType  the MIME type for the given URI
     * @param allowedAppsList A list of applications that the file may be opened with, or null to allow all.
     */
    List<Intent> queryOpenIntentsFiltered(Activity mContext, Uri uri, @Nullable String mMimeType, @Nullable List<String> allowedAppsList);

    /**
     * This method is to view file from device
     *
     * @param activity to use as the parent activity for dialog windows, etc
     * @param filePath The path of the file to be opened within the device
     */
    void openFile(Activity activity, String filePath);

    /**
     * This method opens the file with allowedAppList
     *
     * @param activity the activity that is calling the prompt
     * @param uri the uri referring to the document that needs to be opened
     * @param mimeType the MIME type for the given URI
     * @param mAllowedAppList a list of permitted apps to open the file in
     */
    void openUriFiltered(Activity activity, Uri uri, @Nullable String mimeType, @Nullable List<String> mAllowedAppList);
}
