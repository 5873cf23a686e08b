/*
 * Secure preferences stored as content provider rows, each holding settingsCategory, settingsKey
 * and settingsValue. Every query, update and delete is filtered by this instance's category, so
 * instances with different categories share the provider without seeing each other's settings;
 * uri, projection, context and category come from the inherited class.
 */
package sdk.prefs;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import app.util.Logger;

import com.lanrilor.sdk.context.SecurePreferences;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

public class ProviderPreferences extends SecurePreferences {
  public static final String LOG_TAG = "AppSharedPreferences";
  public static final int STORAGE_MODE = 2;

  @Keep
  public ProviderPreferences() {
    // @Keep keeps this constructor through code shrinking; it passes no context or category to the
    // inherited class.
    category = null;
  }

  /**
   * Creates a SecurePreferences object restricted to the category of the current application.
   *
   * @param context Hosting application context.
   */
  public ProviderPreferences(Context context) {
    // The default category is "app".
    this(context, "app");
  }

  public ProviderPreferences(Context context, @NonNull String category) {
    super(STORAGE_MODE, context, category);
  }

  @Override
  public int deleteAllRows() {
    Logger.debug(LOG_TAG, "delete all settings for category " + category);
    // Returns the number of rows the provider reports deleted for this category; rows in other
    // categories are untouched.
    return context.getContentResolver().delete(uri, "settingsCategory = ?", new String[]{category});
  }

  @Override
  public Cursor queryRowByKey(String key) {
    return context.getContentResolver().query(uri, projection,
        "settingsCategory = ? AND settingsKey = ?", new String[]{category, key}, null);
  }

  @Override
  public Cursor queryAllRows() {
    return context.getContentResolver().query(uri, projection,
        "settingsCategory = ?", new String[]{category}, null);
  }

  @NonNull
  @Override
  public ContentProviderOperation.Builder buildUpdateOperation(String key, String value) {
    // withExpectedCount(1) makes the batch fail with OperationApplicationException unless exactly
    // one row is affected, so updating a key that has no row does not pass silently.
    return ContentProviderOperation.newUpdate(uri)
        .withSelection("settingsCategory = ? AND settingsKey = ?", new String[]{category, key})
        .withValue("settingsValue", value)
        .withExpectedCount(1);
  }

  @NonNull
  @Override
  public ContentProviderOperation.Builder buildInsertOperation(String key, String value) {
    // Adds a row without checking for an existing one; this builder does no existence check, so
    // insert versus update must be chosen before calling it.
    return ContentProviderOperation.newInsert(uri)
        .withValue("settingsCategory", category)
        .withValue("settingsKey", key)
        .withValue("settingsValue", value);
  }

  @NonNull
  @Override
  public ContentProviderOperation.Builder buildDeleteOperation(String key) {
    return ContentProviderOperation.newDelete(uri)
        .withSelection("settingsCategory = ? AND settingsKey = ?", new String[]{category, key});
  }
}
