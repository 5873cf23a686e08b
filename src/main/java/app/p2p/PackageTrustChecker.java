package app.p2p;

import android.content.Context;

import app.util.SignatureChecker;

/**
 * Decides whether a peer package may exchange channel data with this app: this app itself, or an
 * app whose signature the SDK trusts (see {@link SignatureChecker}).
 */
public final class PackageTrustChecker {

    public static boolean isTrusted(String packageName, Context context) {
        return new SignatureChecker().isAuthorized(packageName, context.getPackageManager(), context);
    }

    public static boolean isTrustedPackage(Context context, String packageName) {
        return isTrusted(packageName, context);
    }

    public static boolean isTrustedCaller(String packageName, Context context) {
        return isTrusted(packageName, context);
    }

    /** The package of the app that made the current binder call into this process. */
    public static String getCallingPackage(Context context) {
        return new SignatureChecker().resolvePackageName(context);
    }

    public static String getCallerId(Context context) {
        return getCallingPackage(context);
    }
}
