package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;

import com.lanrilor.signaturevalidation.PackageSignatureCheckUtility;

import java.util.List;

/**
 * Decides whether a package may use this app's shared data: this app itself, or an app whose
 * signature the SDK trusts.
 */
public class SignatureChecker {

    /** The package of the app that made the current binder call into this process. */
    public String resolvePackageName(Context context) {
        return context.getPackageManager().getNameForUid(Binder.getCallingUid());
    }

    public boolean isAuthorized(String packageName, PackageManager packageManager, Context context) {
        if (packageName == null) {
            return false;
        }
        if (packageName.equals(context.getPackageName())) {
            return true;
        }
        return PackageSignatureCheckUtility.INSTANCE.isLanriLorImplicitTrustedApp(packageName, packageManager);
    }

    public boolean isSignatureValid(String packageName, PackageManager packageManager, Context context) {
        return isAuthorized(packageName, packageManager, context);
    }

    /** The first of services that this app itself or an app the SDK trusts provides, or null. */
    public ResolveInfo firstAuthorized(List<ResolveInfo> services, Context context) {
        for (ResolveInfo info : services) {
            if (isAuthorized(info.serviceInfo.packageName, context.getPackageManager(), context)) {
                return info;
            }
        }
        return null;
    }
}
