/*
 * Serves a fixed set of named tables to other apps through an Android content provider whose
 * authority is the host package name plus ".securepreferences". Each of query, insert, update and
 * delete checks SDK readiness and checks the caller through SignatureChecker. It then turns the
 * URI into a match code with the shared static UriMatcher. That code picks the table name from
 * tableNames and routes the call to one of two stores: the Database from DatabaseFactory, or the
 * UnSecureDB injected lazily through Koin. onCreate must run before any request, because it
 * registers the URIs and sets context, accessChecker and packageManager, which every operation
 * reads.
 */
package com.lanrilor.storage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.codec.CharKeyD;
import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.database2.Database;
import app.database2.DatabaseFactory;
import app.util.Logger;
import app.util.ReportAdapterUtil;
import app.util.SignatureChecker;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.storage.databases.UnSecureDB;

import org.koin.java.KoinJavaComponent;

import sdk.prefs.SdkContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.Lazy;
import codec.CharKeyB;

public class PreferencesProvider extends ContentProvider {

    public static final String logTag = "PreferenceProvider";

    /**
     * DEFAULT_CODE and SDK_SETTINGS_CODE share the value 0. Match codes double as indexes into
     * tableNames, so each code must equal the position of its table name; for example
     * CERT_PINNING_HOST_CODE 7 reads tableNames[7], which is "CertificatePinningHost".
     */
    public static final int DEFAULT_CODE = 0;
    public static final int SDK_SETTINGS_CODE = 0;
    public static final int APP_SETTINGS_CODE = 1;
    public static final int CREDENTIAL_CODE = 2;
    public static final int PER_APP_DATA_USAGE_CODE = 3;
    public static final int PER_APP_DATA_USAGE_TEMP_CODE = 4;
    /**
     * This code names no table (its tableNames slot is null) and is handled only by delete, where
     * it wipes the databases instead of indexing tableNames.
     */
    public static final int CLEAR_PREFERENCES_CODE = 5;
    public static final int CERT_PINNING_HOST_CODE = 7;
    public static final int CERT_PINNING_KEYS_CODE = 8;
    public static final int REVOCATION_STATUS_CODE = 10;
    public static final int CLIENT_TLS_AUTH_CODE = 11;
    public static final int AW_KEY_STORE_CODE = 12;
    public static final int SQLCIPHER_RAW_KEY_CODE = 13;
    public static final int CERTIFICATE_CODE = 14;
    public static final int CERTIFICATE_USAGE_CODE = 15;
    public static final int SCEP_ENROLLMENT_CODE = 16;

    /**
     * Created empty here and filled by onCreate, so a URI matched before onCreate returns
     * UriMatcher.NO_MATCH (-1).
     */
    public static final UriMatcher uriMatcher;
    /**
     * Indexed directly by match code, which is why the array has placeholder slots; slots 5 and 9
     * are null, and no constant has the value 9.
     */
    public static final String[] tableNames;

    /**
     * Set in onCreate from getContext() and used by the package checks and the database factory
     * calls.
     */
    public Context context;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        tableNames = new String[] {
                "sdkSettingsTable",
                "appSettingsTable",
                "credentialTable",
                "perAppDataUsageTable",
                "perAppDataUsageTempTable",
                null,
                "clipboardTable",
                "CertificatePinningHost",
                "CertificatePinningKeys",
                null,
                "RevocationStatus",
                "ClientTLSAuthStorageSchema",
                "AWKeyStoreTable",
                "SQLCipherRawKey",
                "certificateTable",
                "certificateUsageTable",
                "scepEnrollmentInfoTable",
        };
    }

    /**
     * Koin's inject returns a Lazy, so UnSecureDB is only resolved on the first getValue(), which
     * happens when a request routes to one of the unsecure tables.
     */
    public final Lazy<UnSecureDB> unSecureDbHolder = KoinJavaComponent.inject(UnSecureDB.class);
    /**
     * Both this and packageManager stay null until onCreate assigns them, and every operation
     * dereferences accessChecker.
     */
    public SignatureChecker accessChecker = null;
    public PackageManager packageManager = null;

    public PreferencesProvider() {
    }

    /**
    * {@inheritDoc}
    * Is responsible for creating the URIMATCHER and SIGNATURE CHECKER class
    **/
    @Override
    public boolean onCreate() {

        context = getContext();
        String packageName = context.getPackageName() + ".securepreferences";

        // Each path segment is bound to the code that later indexes tableNames, so a path added
        // here also needs a matching slot and switch cases in the CRUD methods.
        uriMatcher.addURI(packageName, "sdkSettingsTable", SDK_SETTINGS_CODE);
        uriMatcher.addURI(packageName, "appSettingsTable", APP_SETTINGS_CODE);
        uriMatcher.addURI(packageName, "credentialTable", CREDENTIAL_CODE);
        uriMatcher.addURI(packageName, "clearSharedPreference", CLEAR_PREFERENCES_CODE);
        uriMatcher.addURI(packageName, "perAppDataUsageTable", PER_APP_DATA_USAGE_CODE);
        uriMatcher.addURI(packageName, "perAppDataUsageTempTable", PER_APP_DATA_USAGE_TEMP_CODE);
        uriMatcher.addURI(packageName, "CertificatePinningHost", CERT_PINNING_HOST_CODE);
        uriMatcher.addURI(packageName, "CertificatePinningKeys", CERT_PINNING_KEYS_CODE);
        uriMatcher.addURI(packageName, "RevocationStatus", REVOCATION_STATUS_CODE);
        uriMatcher.addURI(packageName, "ClientTLSAuthStorageSchema", CLIENT_TLS_AUTH_CODE);
        uriMatcher.addURI(packageName, "AWKeyStoreTable", AW_KEY_STORE_CODE);
        uriMatcher.addURI(packageName, "SQLCipherRawKey", SQLCIPHER_RAW_KEY_CODE);
        uriMatcher.addURI(packageName, "certificateTable", CERTIFICATE_CODE);
        uriMatcher.addURI(packageName, "certificateUsageTable", CERTIFICATE_USAGE_CODE);
        uriMatcher.addURI(packageName, "scepEnrollmentInfoTable", SCEP_ENROLLMENT_CODE);

        // The checker is stateless as far as this class is concerned and is reused for every
        // request.
        accessChecker = new SignatureChecker();
        try {
            // the package manager is looked up through reflection
            Method method = Class.forName(StringDecryptor.decryptWithThreeKeys("",
                    (char) (CharKeyB.keyB() ^ 0x16e3ba46),
                    (char) (CharKeyD.keyD() ^ 0xfa185606),
                    (char) (CharKeyD.keyD() ^ 0xfa185658)))
                    .getMethod(StringDecryptor.decryptWithTwoKeys("",
                            (char) (XorConstantsC.keyC() ^ 0xbd6167d7),
                            (char) (XorConstantsC.keyC() ^ 0xbd6167f2)));
            try {
                // The looked-up method is invoked on the context with no arguments, and its result
                // is cast to the PackageManager later passed to isAuthorized.
                packageManager = (PackageManager) method.invoke(context, new Object[0]);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause surfaces the real failure of the invoked method rather than
                // the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original Throwable, checked or not, without wrapping it, so
            // onCreate fails with that exception; the leading throw only makes the method body
            // type-check, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
        return true;
    }

    /**
    * {@inheritDoc}
    **/
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Readiness is checked before authorization, so an unready SDK returns null without
        // consulting the signature checker or reporting an error.
        if (!isSdkReady())
        {
            Logger.warn(logTag, "sdk not initialized returning query null from provider");
            return null;
        }

        // The calling package is resolved from the context and then checked against the package
        // manager obtained in onCreate.
        String packageName = accessChecker.resolvePackageName(context);
        boolean hasValidPermission = accessChecker.isAuthorized(packageName, packageManager, getContext());

        if (!hasValidPermission) {
            Logger.error(logTag, "Unauthorized Access");
            // Authorization failures are both logged and reported through ReportAdapterUtil with
            // QUERY_FAIL, then the caller gets a null cursor.
            ReportAdapterUtil.reportErrors(getContext().getApplicationContext(), PreferenceErrorListener.PreferenceErrorCode.QUERY_FAIL, "Unauthorized Access");
            return null;
        }

        String tableName;
        // Unregistered URIs throw IllegalArgumentException inside matchUriCode, so the default
        // branch below only sees registered codes without a case here, such as
        // CLEAR_PREFERENCES_CODE.
        int matchCode = matchUriCode(uri, "query");
        switch (matchCode) {
            case SDK_SETTINGS_CODE:
            case APP_SETTINGS_CODE:
            case CREDENTIAL_CODE:
            case PER_APP_DATA_USAGE_CODE:
            case PER_APP_DATA_USAGE_TEMP_CODE:
            case AW_KEY_STORE_CODE:
            case CERTIFICATE_CODE:
            case CERTIFICATE_USAGE_CODE:
            case SCEP_ENROLLMENT_CODE:
                tableName = tableNames[matchCode];
                // Every secure table lives in the version 1 Database from the factory; grouping
                // and having are not supported through this provider.
                Database db = openHelper(1);
                return db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);

            case CERT_PINNING_HOST_CODE:
            case CERT_PINNING_KEYS_CODE:
            case REVOCATION_STATUS_CODE:
            case CLIENT_TLS_AUTH_CODE:
            case SQLCIPHER_RAW_KEY_CODE:
                tableName = tableNames[matchCode];
                // Builds a non-distinct SELECT with no group, having or limit; the placeholders in
                // selection are left in the string and selectionArgs travels separately to
                // UnSecureDB.query.
                String query = SQLiteQueryBuilder.buildQueryString(false, tableName, projection, selection, null, null, sortOrder, null);
                return unSecureDbHolder.getValue().query(query, selectionArgs);

            default: {
                ReportAdapterUtil.reportErrors(getContext().getApplicationContext(), PreferenceErrorListener.PreferenceErrorCode.QUERY_FAIL, "Not Supported Query");
                // If we were passed an unknown URI, throw an exception
                throw new UnsupportedOperationException("Not yet implemented");
            }
        }
    }

    /**
    * {@inheritDoc}
    **/
    @Override
    public String getType(Uri uri) {
        // Stays null for the pinning, revocation and client TLS codes, which break out of the
        // switch without a type.
        String toReturn = null ;

        int matchCode = matchUriCode(uri, "getType");
        switch (matchCode) {
            case SDK_SETTINGS_CODE: {
                // Every type here uses the single-item cursor prefix, even though a query can
                // return many rows.
                toReturn =  "vnd.android.cursor.item/vnd.com.lanrilor.core.sdkSettingsTable";
                break;
            }
            case APP_SETTINGS_CODE: {
                toReturn = "vnd.android.cursor.item/vnd.com.lanrilor.core.appSettingsTable";
                break;
            }
            case CREDENTIAL_CODE: {
                toReturn =  "vnd.android.cursor.item/vnd.com.lanrilor.core.credentialTable";
                break;
            }
            case PER_APP_DATA_USAGE_TEMP_CODE: {
                toReturn =  "vnd.android.cursor.item/vnd.com.lanrilor.core.perAppDataUsageTempTable";
                break;
            }
            case PER_APP_DATA_USAGE_CODE: {
                toReturn =  "vnd.android.cursor.item/vnd.com.lanrilor.core.perAppDataUsageTable";
                break;
            }
            case AW_KEY_STORE_CODE: {
                toReturn = "vnd.android.cursor.item/vnd.com.lanrilor.core.awKeyStoreTable";
                break;
            }
            case CERTIFICATE_CODE: {
                toReturn =  "vnd.android.cursor.item/vnd.com.lanrilor.core.certificateTable";
                break;
            }
            case CERTIFICATE_USAGE_CODE: {
                toReturn =  "vnd.android.cursor.item/vnd.com.lanrilor.core.certificateUsageTable";
                break;
            }
            case SCEP_ENROLLMENT_CODE: {
                toReturn = "vnd.android.cursor.item/vnd.com.lanrilor.core.scepEnrollmentInfoTable";
                break;
            }
            case CERT_PINNING_HOST_CODE:
            case CERT_PINNING_KEYS_CODE:
            case REVOCATION_STATUS_CODE:
            case CLIENT_TLS_AUTH_CODE: {
                break;
            }
            // Reached by registered codes with no case here, such as CLEAR_PREFERENCES_CODE, so
            // getType throws for them.
            default: {
                // If we were passed an unknown URI, throw an exception
                throw new UnsupportedOperationException("Not yet implemented");
            }
        }

        return toReturn;
    }

    /**
    * {@inheritDoc}
    **/
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String packageName;
        if (!isSdkReady()) {
            Logger.warn(logTag, "sdk not initialized insert returning null from provider");
            return null;
        }

        packageName = accessChecker.resolvePackageName(context);
        boolean hasValidPermission = accessChecker.isAuthorized(packageName, packageManager, getContext());
        if (!hasValidPermission) {
            Logger.error(logTag, "Unauthorized Access");
            ReportAdapterUtil.reportErrors(getContext().getApplicationContext(), PreferenceErrorListener.PreferenceErrorCode.INSERTION_FAIL, "Unauthorized Access");
            return null;
        }

        // Any failure to match throws before a store is chosen, so nothing is written for an
        // unknown URI.
        int matchCode = matchUriCode(uri, "insert");

        long id;
        switch (matchCode) {
            case SDK_SETTINGS_CODE:
            case APP_SETTINGS_CODE:
            case CREDENTIAL_CODE:
                // The settings and credential tables go through insertOrReplace, while the other
                // secure tables below use plain insert.
                id = openHelper(1).insertOrReplace(tableNames[matchCode], "foo", values);
                break;
            case PER_APP_DATA_USAGE_CODE:
            case PER_APP_DATA_USAGE_TEMP_CODE:
            case AW_KEY_STORE_CODE:
            case CERTIFICATE_CODE:
            case CERTIFICATE_USAGE_CODE:
            case SCEP_ENROLLMENT_CODE:
                id = openHelper(1).insert(tableNames[matchCode], "foo", values);
                break;
            case CERT_PINNING_HOST_CODE:
            case CERT_PINNING_KEYS_CODE:
            case REVOCATION_STATUS_CODE:
            case CLIENT_TLS_AUTH_CODE:
            case SQLCIPHER_RAW_KEY_CODE:
                id = unSecureDbHolder.getValue().getOpenHelper().getWritableDatabase().insert(tableNames[matchCode], 0, values);
                break;
            default:{
                ReportAdapterUtil.reportErrors(getContext().getApplicationContext(), PreferenceErrorListener.PreferenceErrorCode.INSERTION_FAIL, "Not Supported Query");
                // If we were passed an unknown URI, throw an exception
                throw new UnsupportedOperationException("Not yet implemented");
            }
        }

        Uri insertUri = null;
        // An id of -1 marks a failed insert; it is reported with INSERTION_FAIL and the method
        // returns null instead of a row URI.
        if (id == -1) {
            ReportAdapterUtil.reportErrors(getContext().getApplicationContext(), PreferenceErrorListener.PreferenceErrorCode.INSERTION_FAIL, "Insertion id failed: " + id);
        } else {
            // Add id to the end of the uri
            insertUri = ContentUris.withAppendedId(uri, id);
            // Observers are notified with the row URI, e.g. .../appSettingsTable/42 for id 42, not
            // with the table URI passed in.
            getContext().getContentResolver().notifyChange(insertUri, null);
        }
        return insertUri;
    }


     /**
    * {@inheritDoc}
    **/
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String packageName;
        // Unlike the other operations, delete matches the URI and checks authorization before
        // looking at SDK readiness.
        int matchCode = matchUriCode(uri, "delete");
        packageName = accessChecker.resolvePackageName(context);
        boolean hasValidPermission =accessChecker.isAuthorized(packageName, packageManager, getContext());

        if (!hasValidPermission) {
            Logger.error(logTag, "Unauthorized Access");
            // A failed check yields -1 without any ReportAdapterUtil report.
            return -1;
        }

        // The clear request is handled before the readiness check, so an authorized caller can
        // wipe the data even when the SDK is idle or has no key data, and the reported count is
        // always 1.
        if(matchCode == 5){
            Logger.debug(logTag, "PreferenceProvider->delete : clear data!!");
            clearAllData();
            return 1;
        }else if (!isSdkReady())
        {
            Logger.warn(logTag, "sdk not initialized delete returning -1 from provider");
            return -1;
        }

        int rowsEffected;
        switch (matchCode) {
            case SDK_SETTINGS_CODE:
            case APP_SETTINGS_CODE:
            case CREDENTIAL_CODE:
            case PER_APP_DATA_USAGE_CODE:
            case PER_APP_DATA_USAGE_TEMP_CODE:
            case AW_KEY_STORE_CODE:
            case CERTIFICATE_CODE:
            case CERTIFICATE_USAGE_CODE:
            case SCEP_ENROLLMENT_CODE:
                rowsEffected = openHelper(1).delete(tableNames[matchCode],selection,selectionArgs);
                break;
            case CERT_PINNING_HOST_CODE:
            case CERT_PINNING_KEYS_CODE:
            case REVOCATION_STATUS_CODE:
            case CLIENT_TLS_AUTH_CODE:
                // The unsecure tables are written through the writable database of UnSecureDB's
                // open helper, and its delete result is returned as the row count.
                rowsEffected = unSecureDbHolder.getValue().getOpenHelper().getWritableDatabase().delete(tableNames[matchCode], selection, selectionArgs);
                break;
            default: {
                throw new UnsupportedOperationException("Not yet implemented");
            }
        }
        return rowsEffected;
    }

    /**
    * {@inheritDoc}
    **/
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        // Returns -1 rather than 0 when not ready, so callers can tell a refused update from one
        // that matched no rows.
        if (!isSdkReady())
        {
            Logger.warn(logTag, "sdk not initialized update returning -1 from provider");
            return -1;
        }

        String packageName = accessChecker.resolvePackageName(context);
        boolean hasValidPermission = accessChecker.isAuthorized(packageName, packageManager, getContext());

        if (!hasValidPermission) {
            Logger.error(logTag, "Unauthorized Access");
            return -1;
        }

        // The initial 0 is never returned as such, since each switch branch either assigns the
        // count or throws.
        int updateCount = 0;
        int matchCode = matchUriCode(uri, "insert");
        switch (matchCode) {
            case SDK_SETTINGS_CODE:
            case APP_SETTINGS_CODE:
            case CREDENTIAL_CODE:
            case PER_APP_DATA_USAGE_CODE:
            case PER_APP_DATA_USAGE_TEMP_CODE:
            case AW_KEY_STORE_CODE:
            case CERTIFICATE_CODE:
            case CERTIFICATE_USAGE_CODE:
            case SCEP_ENROLLMENT_CODE:
                updateCount = openHelper(1).update(tableNames[matchCode],values,selection,selectionArgs);
                break;
            case CERT_PINNING_HOST_CODE:
            case CERT_PINNING_KEYS_CODE:
            case REVOCATION_STATUS_CODE:
            case CLIENT_TLS_AUTH_CODE:
                // The unsecure path calls update on the writable database with the table name, 0,
                // the values and the selection, and returns its count.
                updateCount = unSecureDbHolder.getValue().getOpenHelper().getWritableDatabase().update(tableNames[matchCode], 0, values, selection, selectionArgs);
                break;
            default: {
                throw new UnsupportedOperationException("Not yet implemented");
            }
        }

        return updateCount;
    }



    /**
     * UriMatcher.match returns NO_MATCH (-1) for an unregistered URI, so any negative code becomes
     * an IllegalArgumentException naming the URI.
     */
    public final int matchUriCode(Uri uri, String method) {
        int matchCode = uriMatcher.match(uri);
        if (matchCode < 0)
            throw new IllegalArgumentException("Unknown uri: " + uri);

        return matchCode;
    }

    /**
     * Asks the singleton factory for the database on every call rather than caching it in this
     * provider.
     */
    public final Database openHelper(int dbVersion) {
        DatabaseFactory factory = DatabaseFactory.getInstance();
        return factory.getDatabase(context, dbVersion);
    }

    /**
     * Delegates the wipe to the factory for this provider's context.
     */
    public final void clearAllData() {
        DatabaseFactory.getInstance().deleteAllDatabases(context);
    }

    /**
     * Both conditions must hold: the SDK state is anything other than IDLE and its crypto store
     * reports key data; the && skips the key check when the state is IDLE.
     */
    public final boolean isSdkReady(){
        SDKContext sdkContext = SdkContextHolder.getContext();
        return sdkContext.getState() != SDKContext.State.IDLE && SdkContextHolder.getContext().getCryptoStore().hasKeyData();
    }

    /**
     * The cast to T is unchecked, so the Throwable is thrown unchanged. The declared
     * RuntimeException return type lets callers write throw sneakyThrow(...) without adding a
     * throws clause for checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
