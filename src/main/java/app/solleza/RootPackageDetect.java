package app.solleza;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.codec.StringDecryptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.SourceDebugExtension;
import app.codec.CharKeyD;
import app.codec.XorConstantsC;
import codec.CharKeyA;
import codec.CharKeyB;

@SourceDebugExtension({"SMAP\nRootPackageDetect.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RootPackageDetect.kt\ncom/acmesoft/core/security/RootPackageDetect\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n+ 3 KoinComponent.kt\norg/koin/core/component/KoinComponentKt\n+ 4 Scope.kt\norg/koin/core/scope/Scope\n+ 5 Koin.kt\norg/koin/core/Koin\n+ 6 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 7 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n*L\n1#1,71:1\n13579#2,2:72\n41#3,6:74\n47#3:81\n41#3,6:84\n47#3:91\n41#3,6:96\n47#3:103\n41#3,6:105\n47#3:112\n133#4:80\n133#4:90\n133#4:102\n133#4:111\n107#5:82\n107#5:92\n107#5:104\n107#5:113\n1855#6:83\n1856#6:93\n37#7,2:94\n*S KotlinDebug\n*F\n+ 1 RootPackageDetect.kt\ncom/acmesoft/core/security/RootPackageDetect\n*L\n32#1:72,2\n50#1:74,6\n50#1:81\n54#1:84,6\n54#1:91\n62#1:96,6\n62#1:103\n66#1:105,6\n66#1:112\n50#1:80\n54#1:90\n62#1:102\n66#1:111\n50#1:82\n54#1:92\n62#1:104\n66#1:113\n50#1:83\n50#1:93\n58#1:94,2\n*E\n"})
public final class RootPackageDetect implements KoinComponent {

    @NotNull
    public static final RootPackageDetect INSTANCE = new RootPackageDetect();

    @NotNull
    public static final String TAG = "RootPackageDetect";

    public static final int PACKAGE_NAME_LENGTH = 20;

    public static final int APP_NAME_LENGTH = 14;

    @NotNull
    public static final String BLANK_CLASS_NAME;

    @NotNull
    public static final String BLANK_CLASS_NAME_ALT;

    static {
        BLANK_CLASS_NAME = "";
        BLANK_CLASS_NAME_ALT = "";
    }

    // A user-installed package matches when its package name and label have the expected
    // lengths and its application class name is one of the blank values.
    public final boolean hasRootPackage() throws Throwable {
        for (InstalledPackage installedPackage : getInstalledPackages()) {
            if (installedPackage.getPackageName().length() == PACKAGE_NAME_LENGTH && installedPackage.getApplicationName().length() == APP_NAME_LENGTH && (Intrinsics.areEqual(installedPackage.getAppClassName(), BLANK_CLASS_NAME) || Intrinsics.areEqual(installedPackage.getAppClassName(), BLANK_CLASS_NAME_ALT))) {
                return true;
            }
        }
        return false;
    }

    @NotNull
    public final String getAppLabel(@NotNull String packageName) throws Throwable {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        boolean isScopeComponent = (Object) this instanceof KoinScopeComponent;
        Context context = (Context) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Method method = Class.forName(StringDecryptor.decodeWithTwoKeys("",
                (char) (CharKeyA.key() ^ 0x3b4528df),
                (char) (CharKeyD.key() ^ 0x16e3ba90)))
                .getMethod(StringDecryptor.decodeWithThreeKeys("",
                (char) (CharKeyA.key() ^ 0x3b4528e2),
                (char) (CharKeyB.key() ^ 0xfa1856c8),
                (char) (CharKeyA.key() ^ 0x3b452826)));
        Object[] args = new Object[0];
        Object result;
        try {
            result = method.invoke(context, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        ApplicationInfo applicationInfo = ((PackageManager) result).getPackageInfo(packageName, 0).applicationInfo;
        Context labelContext = (Context) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Method labelMethod = Class.forName(StringDecryptor.decodeWithTwoKeys("",
                (char) (CharKeyA.key() ^ 0x3b4528ca),
                (char) (CharKeyB.key() ^ 0xfa18565b)))
                .getMethod(StringDecryptor.decodeWithTwoKeys("",
                (char) (CharKeyA.key() ^ 0x3b4528aa),
                (char) (CharKeyA.key() ^ 0x3b45282f)));
        Object[] labelArgs = new Object[0];
        Object labelResult;
        try {
            labelResult = labelMethod.invoke(labelContext, labelArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return applicationInfo.loadLabel((PackageManager) labelResult).toString();
    }

    @NotNull
    public final String getAppClassName(@NotNull String packageName) throws Throwable {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Context context = (Context) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Method method = Class.forName(StringDecryptor.decodeWithThreeKeys("",
                (char) (CharKeyB.key() ^ 0xfa18561e),
                (char) (CharKeyB.key() ^ 0xfa185619),
                (char) (CharKeyA.key() ^ 0x3b452824)))
                .getMethod(StringDecryptor.decodeWithThreeKeys("",
                (char) (XorConstantsC.key() ^ 0xbd61672a),
                (char) (XorConstantsC.key() ^ 0xbd6167d4),
                (char) (XorConstantsC.key() ^ 0xbd6167f8)));
        Object[] args = new Object[0];
        Object result;
        try {
            result = method.invoke(context, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        String name = ((PackageManager) result).getPackageInfo(packageName, 0).applicationInfo.name;
        if (name == null) {
            return "";
        }
        return name;
    }

    // Collects the installed packages that have a version name and are not system apps.
    public final InstalledPackage[] getInstalledPackages() throws Throwable {
        List<InstalledPackage> packages = new ArrayList<>();
        Context context = (Context) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Method method = Class.forName(StringDecryptor.decodeWithTwoKeys("",
                (char) (CharKeyD.key() ^ 0x16e3ba72),
                (char) (CharKeyA.key() ^ 0x3b452820)))
                .getMethod(StringDecryptor.decodeWithTwoKeys("",
                (char) (CharKeyB.key() ^ 0xfa185670),
                (char) (CharKeyB.key() ^ 0xfa18565b)));
        Object[] args = new Object[0];
        Object result;
        try {
            result = method.invoke(context, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        PackageManager manager = (PackageManager) result;
        Method packagesMethod = Class.forName(StringDecryptor.decodeWithTwoKeys("",
                (char) (CharKeyD.key() ^ 0x16e3bae1),
                (char) (CharKeyB.key() ^ 0xfa185651)))
                .getMethod(StringDecryptor.decodeWithThreeKeys("",
                (char) (XorConstantsC.key() ^ 0xbd6167d0),
                (char) (XorConstantsC.key() ^ 0xbd6167a7),
                (char) (CharKeyA.key() ^ 0x3b452826)), int.class);
        Object[] packagesArgs = {0};
        Object packagesResult;
        try {
            packagesResult = packagesMethod.invoke(manager, packagesArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        for (PackageInfo next : (List<PackageInfo>) packagesResult) {
            if (next.versionName != null && (next.applicationInfo.flags & 1) == 0) {
                String packageName = next.packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "it.packageName");
                ApplicationInfo applicationInfo = next.applicationInfo;
                KoinComponent component = INSTANCE;
                Context labelContext = (Context) (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                Method labelMethod = Class.forName(StringDecryptor.decodeWithTwoKeys("",
                        (char) (CharKeyB.key() ^ 0xfa1856bf),
                        (char) (CharKeyD.key() ^ 0x16e3ba9f)))
                        .getMethod(StringDecryptor.decodeWithThreeKeys("",
                        (char) (CharKeyB.key() ^ 0xfa185605),
                        (char) (XorConstantsC.key() ^ 0xbd6167ea),
                        (char) (XorConstantsC.key() ^ 0xbd6167fe)));
                Object[] labelArgs = new Object[0];
                Object labelResult;
                try {
                    labelResult = labelMethod.invoke(labelContext, labelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String label = applicationInfo.loadLabel((PackageManager) labelResult).toString();
                String name = next.applicationInfo.name;
                if (name == null) {
                    name = "";
                }
                packages.add(new InstalledPackage(packageName, label, name));
            }
        }
        return packages.toArray(new InstalledPackage[0]);
    }

    @Override
    @NotNull
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public static final class InstalledPackage {

        @NotNull
        public final String packageName;

        @NotNull
        public final String applicationName;

        @NotNull
        public final String appClassName;

        public InstalledPackage(@NotNull String packageName, @NotNull String applicationName, @NotNull String appClassName) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            Intrinsics.checkNotNullParameter(applicationName, "applicationName");
            Intrinsics.checkNotNullParameter(appClassName, "appClassName");
            this.packageName = packageName;
            this.applicationName = applicationName;
            this.appClassName = appClassName;
        }

        public static InstalledPackage copy$default(
                InstalledPackage installedPackage,
                String packageName,
                String applicationName,
                String appClassName,
                int i,
                Object obj
        ) {
            if ((i & 1) != 0) {
                packageName = installedPackage.packageName;
            }
            if ((i & 2) != 0) {
                applicationName = installedPackage.applicationName;
            }
            if ((i & 4) != 0) {
                appClassName = installedPackage.appClassName;
            }
            return installedPackage.copy(packageName, applicationName, appClassName);
        }

        @NotNull
        public final String getApplicationName() {
            return this.applicationName;
        }

        @NotNull
        public final String getAppClassName() {
            return this.appClassName;
        }

        @NotNull
        public final String getPackageName() {
            return this.packageName;
        }

        @Override
        public int hashCode() {
            return (this.packageName.hashCode() * 31 + this.applicationName.hashCode()) * 31 + this.appClassName.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "InstalledPackage(packageName=" + this.packageName + ", applicationName=" + this.applicationName + ", appClassName=" + this.appClassName + ")";
        }

        @NotNull
        public final String component1() {
            return this.packageName;
        }

        @NotNull
        public final String component2() {
            return this.applicationName;
        }

        @NotNull
        public final String component3() {
            return this.appClassName;
        }

        @NotNull
        public final InstalledPackage copy(
                @NotNull String packageName,
                @NotNull String applicationName,
                @NotNull String appClassName
        ) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            Intrinsics.checkNotNullParameter(applicationName, "applicationName");
            Intrinsics.checkNotNullParameter(appClassName, "appClassName");
            return new InstalledPackage(packageName, applicationName, appClassName);
        }

        @Override
        public boolean equals(
                @Nullable Object obj
        ) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InstalledPackage)) {
                return false;
            }
            InstalledPackage installedPackage = (InstalledPackage) obj;
            if (!Intrinsics.areEqual(this.packageName, installedPackage.packageName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.applicationName, installedPackage.applicationName)) {
                return false;
            }
            return Intrinsics.areEqual(this.appClassName, installedPackage.appClassName);
        }
    }
}
