/*
 * Checks an SdkDescriptor against the running device, app and locale. matches runs five checks in
 * order and stops at the first that fails. Each check treats a null list as no restriction. A
 * non-null list is a set of allowed values, and one entry must equal the live value after
 * trimming, ignoring case, so a non-null empty list always fails its check. Live values come from
 * Build, a system property, the default Locale, PackageUtils, and a Context and an SDKDataModel
 * resolved through Koin.
 */
package app.criteria;

import android.content.Context;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import java.util.Locale;

import org.koin.core.Koin;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.text.StringsKt;

import app.util.PackageUtils;

// Check app info like version, name etc. to see if it match with the current app.
public final class WS1SDKCriteriaParser implements KoinComponent {

    public final boolean matches(@NotNull SdkDescriptor ws1SDKDescriptor)
    {
        // The && chain short-circuits, so a failed device check skips the Koin lookups in the
        // later checks.
        return checkDevice(ws1SDKDescriptor) && checkAppInfo(ws1SDKDescriptor) && checkPackageNames(ws1SDKDescriptor) && checkLocale(ws1SDKDescriptor) && checkFlavor(ws1SDKDescriptor);
    }

    public final boolean checkPackageNames(SdkDescriptor ws1SDKDescriptor) {
        if (ws1SDKDescriptor.readPackageName() != null) {
            boolean matched = false;
            // For example, an entry " com.example.app " matches a running package of
            // com.example.app, because the entry is trimmed before the case-insensitive compare.
            for (String packageName : ws1SDKDescriptor.readPackageName()) {
                // the Context is resolved from the component's own scope, else from Koin's root scope
                if (StringsKt.equals(StringsKt.trim(packageName).toString(),
                        ((Context) ((Object) this instanceof KoinScopeComponent
                                ? ((KoinScopeComponent) (Object) this).getScope()
                                : getKoin().getScopeRegistry().getRootScope()).get(JvmClassMappingKt.getKotlinClass(Context.class), null, null)).getPackageName(),
                        true)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    public final boolean checkDevice(SdkDescriptor ws1SDKDescriptor) {
        // The OS list holds integers matched exactly against Build.VERSION.SDK_INT, with no
        // trimming or case rules; for example, [33, 34] passes on API level 34 and fails on 35.
        if (ws1SDKDescriptor.readOs() != null && !ws1SDKDescriptor.readOs().contains(Build.VERSION.SDK_INT)) {
            return false;
        }
        if (ws1SDKDescriptor.readOem() != null) {
            boolean matched = false;
            for (String oem : ws1SDKDescriptor.readOem()) {
                if (StringsKt.equals(StringsKt.trim(oem).toString(), Build.MANUFACTURER, true)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        // readModelList is compared with Build.MODEL, while the country list in checkLocale comes
        // from readModel.
        if (ws1SDKDescriptor.readModelList() != null) {
            boolean matched = false;
            for (String model : ws1SDKDescriptor.readModelList()) {
                if (StringsKt.equals(StringsKt.trim(model).toString(), Build.MODEL, true)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        // The arch check comes last, so its loop returns the method's result directly instead of
        // setting a flag.
        if (ws1SDKDescriptor.readArch() == null) {
            return true;
        }
        for (String arch : ws1SDKDescriptor.readArch()) {
            // Each entry is compared with the JVM's os.arch system property.
            if (StringsKt.equals(StringsKt.trim(arch).toString(), System.getProperty("os.arch"), true)) {
                return true;
            }
        }
        return false;
    }

    public final boolean checkLocale(SdkDescriptor ws1SDKDescriptor) {
        // Entries from readModel are compared with the default locale's country code, so "US" or "
        // us " matches a locale whose country is US.
        if (ws1SDKDescriptor.readModel() != null) {
            boolean matched = false;
            for (String country : ws1SDKDescriptor.readModel()) {
                if (StringsKt.equals(StringsKt.trim(country).toString(), Locale.getDefault().getCountry(), true)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        if (ws1SDKDescriptor.readLanguage() != null) {
            boolean matched = false;
            for (String language : ws1SDKDescriptor.readLanguage()) {
                // Locale.getDefault() is read at call time, so a change of default locale between
                // calls changes the result.
                if (StringsKt.equals(StringsKt.trim(language).toString(), Locale.getDefault().getLanguage(), true)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    public final boolean checkFlavor(SdkDescriptor ws1SDKDescriptor) {
        if (ws1SDKDescriptor.readSdkVersion() != null) {
            boolean matched = false;
            for (String sdkVersion : ws1SDKDescriptor.readSdkVersion()) {
                // Each entry is compared with the string PackageUtils.getSdkVersion returns, by
                // the same trimmed, case-insensitive rule.
                if (StringsKt.equals(StringsKt.trim(sdkVersion).toString(), PackageUtils.getSdkVersion(), true)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    public final boolean checkAppInfo(SdkDescriptor ws1SDKDescriptor) {
        // The console version, server URL and group ID checks each fetch SDKDataModel from Koin
        // again on every loop iteration, and every one of these lists that is present must contain
        // a match.
        if (ws1SDKDescriptor.readConsoleVersion() != null) {
            boolean matched = false;
            for (String consoleVersion : ws1SDKDescriptor.readConsoleVersion()) {
                if (StringsKt.equals(StringsKt.trim(consoleVersion).toString(),
                        ((SDKDataModel) ((Object) this instanceof KoinScopeComponent
                                ? ((KoinScopeComponent) (Object) this).getScope()
                                : getKoin().getScopeRegistry().getRootScope()).get(JvmClassMappingKt.getKotlinClass(SDKDataModel.class), null, null)).getConsoleVersion(),
                        true)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        if (ws1SDKDescriptor.readConsoleUrl() != null) {
            boolean matched = false;
            for (String consoleUrl : ws1SDKDescriptor.readConsoleUrl()) {
                // URLs are compared as whole strings after trimming, so an entry that differs from
                // the server URL only by a trailing slash does not match.
                if (StringsKt.equals(StringsKt.trim(consoleUrl).toString(),
                        ((SDKDataModel) ((Object) this instanceof KoinScopeComponent
                                ? ((KoinScopeComponent) (Object) this).getScope()
                                : getKoin().getScopeRegistry().getRootScope()).get(JvmClassMappingKt.getKotlinClass(SDKDataModel.class), null, null)).getServerUrl(),
                        true)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        if (ws1SDKDescriptor.readGroupId() != null) {
            boolean matched = false;
            for (String groupId : ws1SDKDescriptor.readGroupId()) {
                if (StringsKt.equals(StringsKt.trim(groupId).toString(),
                        ((SDKDataModel) ((Object) this instanceof KoinScopeComponent
                                ? ((KoinScopeComponent) (Object) this).getScope()
                                : getKoin().getScopeRegistry().getRootScope()).get(JvmClassMappingKt.getKotlinClass(SDKDataModel.class), null, null)).getGroupId(),
                        true)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    @Override
    @NotNull
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
