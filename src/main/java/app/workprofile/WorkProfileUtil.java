/*
 * Checks whether the device's active device-admin components belong to validly signed anchor apps,
 * with one variant also requiring profile ownership. WorkProfileUtil is a singleton that gets the
 * Android Context from Koin twice: once in the static initializer to fetch the device policy
 * service, and again on each loop iteration to pass to the signature check. Both checks read the
 * active admins from the shared devicePolicyManager. They return true at the first matching
 * package, and false when the manager or the list is null or empty.
 */
package app.workprofile;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.lanrilor.signaturevalidation.PackageSignatureCheckUtility;

import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class WorkProfileUtil implements KoinComponent {
    @NotNull
    public static final WorkProfileUtil INSTANCE = new WorkProfileUtil();
    @Nullable
    public static final DevicePolicyManager devicePolicyManager;

    static {
        // Koin must already be started and able to provide a Context when this class is first
        // loaded, because the static block resolves it at that moment.
        Object serviceName = ((Context) ((Object) INSTANCE instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) INSTANCE).getScope() : INSTANCE.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), null, null)).getSystemService("device_policy");
        // A service object that is not a DevicePolicyManager leaves the field null, which both
        // checks treat as having no admins.
        if (serviceName instanceof DevicePolicyManager) {
            devicePolicyManager = (DevicePolicyManager) serviceName;
        } else {
            devicePolicyManager = null;
        }

    }

    @Override
    @NotNull
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Nullable
    public final DevicePolicyManager getDevicePolicyManager() {
        return devicePolicyManager;
    }

    // True when any active admin is a validly signed anchor app.
    public final boolean hasValidAdminApps() {
        List<ComponentName> activeAdmins = devicePolicyManager != null ? devicePolicyManager.getActiveAdmins() : null;
        if (activeAdmins != null && !activeAdmins.isEmpty()) {
            for (ComponentName c : activeAdmins) {
                PackageSignatureCheckUtility utility = PackageSignatureCheckUtility.INSTANCE;
                String packageName = c.getPackageName();
                KoinComponent component = INSTANCE;
                // The Context comes from the singleton's own scope if it is a KoinScopeComponent,
                // and from Koin's root scope otherwise.
                Context context = (Context) (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                if (utility.isAnchorAppValid$AWFramework_release(packageName, context)) {
                    return true;
                }
            }
        }

        return false;
    }

    // True when any active admin is a validly signed anchor app that is also the profile owner.
    public final boolean hasProfileOwnerAdmin() {
        List<ComponentName> activeAdmins = devicePolicyManager != null ? devicePolicyManager.getActiveAdmins() : null;
        if (activeAdmins != null && !activeAdmins.isEmpty()) {
            for (ComponentName c : activeAdmins) {
                PackageSignatureCheckUtility utility = PackageSignatureCheckUtility.INSTANCE;
                String packageName = c.getPackageName();
                KoinComponent component = INSTANCE;
                // The signature check runs first, and the profile-owner query runs only for
                // packages that pass it, so a profile owner with an invalid signature does not
                // count.
                if (utility.isAnchorAppValid$AWFramework_release(packageName, (Context) (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), null, null))) {
                    DevicePolicyManager manager = devicePolicyManager;
                    // A null manager yields false for this admin, and the loop moves on to the
                    // next one.
                    if (manager != null ? manager.isProfileOwnerApp(c.getPackageName()) : false) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
