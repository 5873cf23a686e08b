/*
 * Static helpers for the P2P transport that move values between ContentValues, Bundle and
 * single-row Cursor forms, carrying only Long, byte array and String values. Other helpers find
 * peer packages by the broadcast actions they receive, sort them into provider peers and pull-only
 * peers, and look up registered channels through the application context.
 */
package app.p2p;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.text.TextUtils;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import app.util.Logger;

import app.util.ByteUtils;
import app.util.BroadcastUtils;
import codec.CharKeyA;

public final class P2PUtils {

    public static final String TAG = "P2PUtils";

    public static P2PChannel getChannel(@NonNull Context context, String id) {
        if (context==null || !(context.getApplicationContext() instanceof ChannelRegistry)) {
            return null;
        }
        ChannelRegistry app = (ChannelRegistry) context.getApplicationContext();
        return app.getChannel(id);
    }

    public static Bundle getCursorExtras(Cursor cursor) {

        if (cursor != null) {
            return cursor.getExtras();
        } else {
            return null;
        }
    }

    /**
     * Null input gives null. Only Long, byte array and String values are copied. For example,
     * {"userId"=5L, "flag"=true} yields a bundle holding only userId.
     */
    public static Bundle contentValuesToBundle(ContentValues contentValues){

        Bundle bundle=null;
        if(contentValues!=null){
            bundle= new Bundle();
            Set<String> setKeys=  contentValues.keySet();
            for (String s : setKeys){
                if (contentValues.get(s) instanceof Long) {
                    bundle.putLong(s,contentValues.getAsLong(s));

                }else if (contentValues.get(s) instanceof byte[]) {
                    bundle.putByteArray(s,contentValues.getAsByteArray(s));

                }else if (contentValues.get(s) instanceof String){
                    bundle.putString(s,contentValues.getAsString(s));
                }

            }
            Logger.debug(TAG,"content provider to bundle return ");
        }

        return bundle;
    }

    public static ContentValues bundleToContentValues(@Nullable Bundle bundle) {
        // Null is returned for an "empty" bundle, such as one whose only value is an empty string.
        // A bundle holding only a Boolean passes this check but produces an empty ContentValues,
        // because Booleans are not copied.
        if (isBundleEmpty(bundle)) {
            return null;
        }
        ContentValues contentValues=new ContentValues();
        for(String key:bundle.keySet()){
            if (bundle.get(key) instanceof Long) {
                contentValues.put(key,bundle.getLong(key));
            }else if(bundle.get(key) instanceof byte[]){

                contentValues.put(key,bundle.getByteArray(key));

            }else if(bundle.get(key) instanceof String){

                contentValues.put(key,bundle.getString(key));
            }


        }
        return contentValues;
    }

    public static Cursor bundleToCursor(Bundle bundle) {

        if (isBundleEmpty(bundle)) {
            return null;
        }
        // Column names and row values both come from iterating the same key set, so each value
        // lines up with its key's column in the single row.
        int size = bundle.keySet().size();
        MatrixCursor matrixCursor = new MatrixCursor(bundle.keySet().toArray(new String[size]));
        List<Object> values = new ArrayList<>();
        for (String key1 : bundle.keySet()) {
            values.add(bundle.get(key1));
        }
        matrixCursor.addRow(values.toArray());

        try {
            // The bundle is also attached as cursor extras, looked up by reflection on
            // AbstractCursor. Any reflective failure is logged and the cursor is returned without
            // extras.
            Method setExtras = Class.forName("android.database.AbstractCursor").getMethod("setExtras", Bundle.class);
            setExtras.invoke(matrixCursor, bundle);
        } catch (IllegalAccessException e) {
            Logger.errorWithThrowable(TAG, "Illegal Access Execption ", e);
        } catch (InvocationTargetException e) {
            Logger.errorWithThrowable(TAG, "Invocation Target Exception ", e);
        } catch (NoSuchMethodException e) {
            Logger.errorWithThrowable(TAG, "No Such Method Exception", e);
        } catch (ClassNotFoundException e) {
            Logger.errorWithThrowable(TAG, "Class Not Found Exception", e);

        }

        Logger.debug(TAG, "Pull response return ");
        return matrixCursor;

    }

    /**
     * The packages of the peers that answer through the P2P provider (the v2 protocol); peers
     * that only answer pull broadcasts are the v1 ones (getPullOnlyActions).
     */
    public static List<String> getProviderV2PeerPackages(@NonNull Context context) {
        return BroadcastUtils.getBroadcastReceiverPackages(context, "com.lanrilor.sdk.p2p.P2PProvider.action");
    }

    public static List<String> getPullOnlyActions(Context context) {
        List<String> providerActions = getProviderV2PeerPackages(context);

        // The pull list is modified in place by removing every provider package. For example, pull
        // [a, b, c] with provider [b] yields [a, c]. A null pull list is returned as null.
        List<String> pullBroadcastActions = BroadcastUtils.getBroadcastReceiverPackages(context, "com.lanrilor.p2p.intent.action.PULL_DATA");
        if (pullBroadcastActions != null) {
            pullBroadcastActions.removeAll(providerActions);
        }

        return pullBroadcastActions;
    }


    /**
     * True for null, or when no key holds a non-empty String, a non-empty byte array, a Long or a
     * Boolean. Other types such as Integer never make a bundle non-empty.
     */
    public static boolean isBundleEmpty(Bundle bundle) {

        if (bundle == null) {
            return true;
        }
        for (String key : bundle.keySet()) {
            if (bundle.get(key) instanceof String) {
                String str = bundle.getString(key);
                if (!TextUtils.isEmpty(str)) {
                    return false;
                }
            } else if (bundle.get(key) instanceof byte[]) {
                byte[] data = bundle.getByteArray(key);
                if (!ByteUtils.isEmpty(data)) {
                    return false;
                }
            } else if (bundle.get(key) instanceof Long) {
                return false;
            }else if (bundle.get(key) instanceof Boolean){
                return false;
            }
        }
        return true;

    }


    public static List<String> getPackageNames(Context context) {
        try {
            List<String> providerActions = BroadcastUtils.getBroadcastReceiverPackages(context, "com.lanrilor.sdk.p2p.P2PProvider.action");

            List<String> packageNames = new ArrayList<>();
            for (String packageActionSupportedByReceiver : providerActions) {
                // the reflected call yields the PackageManager of the context
                Method method = Class.forName(StringDecryptor.decrypt("",
                        (char) (XorConstantsC.getKey() ^ 0xbd61673a),
                        (char) (CharKeyD.getKey() ^ 0x16e3bafd),
                        (char) (XorConstantsC.getKey() ^ 0xbd6167fa)))
                        .getMethod(StringDecryptor.decryptShort("",
                        (char) (CharKeyA.getKey() ^ 0x3b4528c1),
                        (char) (XorConstantsC.getKey() ^ 0xbd6167f9)));
                // A failure inside the invoked method is unwrapped to its own cause before being
                // rethrown.
                Object object;
                try {
                    object = method.invoke(context);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                PackageManager packageManager = (PackageManager)object;
                try {
                    // A package that cannot be found is logged and skipped, so one missing package
                    // does not end the scan.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageActionSupportedByReceiver, 0);

                    if(applicationInfo.targetSdkVersion>=android.os.Build.VERSION_CODES.O){
                        // only packages targeting API 26 or higher are collected
                        packageNames.add(applicationInfo.packageName);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    Logger.warnWithThrowable(TAG, "No such application", e);
                }
            }
            return packageNames;
        } catch (Throwable thrown) {
            // Any other throwable, checked or not, escapes unwrapped through sneakyThrow, although
            // the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked generic cast lets a checked throwable be thrown without a throws clause; the
     * declared return type lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }


}
