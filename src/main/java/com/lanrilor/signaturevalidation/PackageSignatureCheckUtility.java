/*
 * Decides whether an app is trusted by comparing its signing data with allow lists. A package's
 * signature bytes, fetched through CertificateUtils, are Base64-encoded without line wrapping and
 * looked up in AWSet's cache map, secondary set or third-party set, or are parsed as a public key
 * and compared byte for byte with a Base64 key string. Some methods skip the package lookup and
 * test raw signature bytes. The anchor check reads the first signature through a PackageManager
 * obtained by reflection, and two methods delegate to AnchorProviderSignatureCheck with keys
 * decoded at class load. The arithmetic branches spread through the methods only reassign the
 * shared static counters and never change a returned value.
 */
package com.lanrilor.signaturevalidation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import trust.AWSet;
import app.constants.AnchorProviderSignatureCheck;
import app.constants.StringConstants;

import kotlin.collections.ArraysKt;

import com.lanrilor.sdk.SDKConstants;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;
import codec.CharKeyA;
import codec.CharKeyB;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.util.CertificateUtils;
import app.util.ByteArrayUtilsKt;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no per-object state: callers use the single INSTANCE, and the private constructor blocks
 * others, while the cache-based package check is a static method that needs no instance.
 */
public final class PackageSignatureCheckUtility {
    /**
     * Created inside the static block's inner handler, so it is set once class initialization
     * finishes.
     */
    @NonNull
    public static final PackageSignatureCheckUtility INSTANCE;
    /**
     * Decoded by StringDecryptor at class load from three key characters, and handed to
     * hasMatchingProvider by isThirdPartyInternalManagedApp.
     */
    @NonNull
    public static final String allowListKeyLanriLor;
    /**
     * Decoded at class load and handed to hasMatchingProvider by isThirdPartyAllowListedApp.
     */
    @NonNull
    public static final String allowListKeyThirdParty;

    private PackageSignatureCheckUtility() {
    }

    static {
        // Starting values for the shared counters; the handlers below replace scratchValue with
        // 53, while unitValue and modulusValue stay 1 and 2 unless a later branch changes them.
        PackageSignatureCheckUtility.scratchValue = 89;
        PackageSignatureCheckUtility.unitValue = 1;
        PackageSignatureCheckUtility.modulusValue = 2;
        // Both loops throw on their first pass; initialization continues in the handlers.
        try {
            while (true) {
                // Allocating a negative-length array raises NegativeArraySizeException, a
                // RuntimeException, so the Exception handler receives control before any loop
                // repeats.
                int[] probe = new int[-1];
            }
        } catch (Exception arrayException) {
            PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
            int dividend = 3;
            try {
                while (true) {
                    // Integer division by zero raises ArithmeticException, which moves control
                    // into the inner handler where the real initialization happens.
                    dividend /= 0;
                }
            } catch (Exception divisionException) {
                PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
                // INSTANCE and both final keys are assigned only in this handler, and the two
                // certain throws make it the sole path through the block, so each final is set
                // exactly once.
                INSTANCE = new PackageSignatureCheckUtility();
                char c = (char) (CharKeyD.getInnerCharCode() ^ 0x16e3ba76);
                int innerCharCode = CharKeyD.getInnerCharCode() ^ 0x16e3ba92;
                // With scratchValue 53 and unitValue 1 this computes 53 * 54 = 2862, and 2862 % 2
                // = 0, so the branch is skipped and checkValue keeps its default 0.
                if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.modulusValue != 0) {
                    PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
                    PackageSignatureCheckUtility.checkValue = 42;
                }
                // The two keys use different StringDecryptor overloads: this one takes two key
                // characters and the next takes three, each derived by XOR with a CharKey value.
                allowListKeyLanriLor = StringDecryptor.decryptString("", c, (char) innerCharCode);
                allowListKeyThirdParty = StringDecryptor.decryptChars("", (char) (CharKeyB.getInnerCharCode() ^ 0xbd6167e8), (char) (XorConstantsC.getInnerCharCode() ^ 0xfa1856c7), (char) (CharKeyA.getInnerCharCode() ^ 0x3b452822));
            }
        }
    }

    /**
     * Has no initializer because the static block above sets it first; an initializer here would
     * run afterwards, since static initializers run in textual order, and would overwrite that
     * value.
     */
    public static int scratchValue;

    public static int unitValue;

    public static int modulusValue;

    /**
     * Stays at the default 0 until some branch assigns it; guards compare remainders against it.
     */
    public static int checkValue;

    public static int returnOne() {
        return 1;
    }

    public static int returnTwo() {
        return 2;
    }

    /**
     * Returns the same 53 the static block leaves in scratchValue, so guards built from this
     * method and guards that read the field compute equal products while the counters are
     * unchanged.
     */
    public static int returnFiftyThree() {
        return 53;
    }

    /**
     * Returns true only when the supplied bytes and the Base64 key string both parse to public
     * keys whose encoded forms are identical; a failed parse on either side gives false.
     */
    public final boolean comparePublicKeys(byte[] byteArray, String base64PublicKeyStr) {
        PublicKey publicKey1 = CertificateUtils.parsePublicKey(byteArray);
        if (publicKey1 == null) return false;
        // Base64.DEFAULT accepts input with line breaks; android.util.Base64 throws
        // IllegalArgumentException on malformed input, and nothing here catches it.
        PublicKey publicKey2 = CertificateUtils.parsePublicKey(Base64.decode(base64PublicKeyStr, Base64.DEFAULT));
        if ((PackageSignatureCheckUtility.scratchValue + PackageSignatureCheckUtility.returnOne()) * PackageSignatureCheckUtility.scratchValue % PackageSignatureCheckUtility.modulusValue != PackageSignatureCheckUtility.checkValue) {
            if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.returnTwo() != 0) {
                PackageSignatureCheckUtility.scratchValue = 57;
                PackageSignatureCheckUtility.checkValue = 51;
            }
            PackageSignatureCheckUtility.scratchValue = 73;
            PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
        }
        if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.modulusValue != 0) {
            PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
            PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
        }
        // The second key is tested only after the counter branches, but the outcome is the same:
        // any null key gives false before the comparison.
        if (publicKey2 == null) return false;
        // Compares encoded forms rather than key objects, so keys built separately from the same
        // bytes match.
        return Arrays.equals(publicKey2.getEncoded(), publicKey1.getEncoded());
    }

    /**
     * Fetches the installed package's signature bytes and compares them as a public key against
     * the given Base64 string.
     */
    public final boolean comparePackageSignature(@NonNull String packageName, @NonNull PackageManager packageManager, @NonNull String base64PublicKeyStr) {
        char c = (char) (CharKeyB.getInnerCharCode() ^ 0xbd616767);
        int innerCharCode2 = CharKeyD.getInnerCharCode();
        if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.modulusValue != 0) {
            PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
            PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
        }
        if ((PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) * PackageSignatureCheckUtility.scratchValue % PackageSignatureCheckUtility.modulusValue != PackageSignatureCheckUtility.checkValue) {
            PackageSignatureCheckUtility.scratchValue = 29;
            PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
        }
        Intrinsics.checkNotNullParameter(packageName, StringDecryptor.decryptString("", c, (char) (innerCharCode2 ^ 0x16e3ba93)));
        Intrinsics.checkNotNullParameter(packageManager, StringDecryptor.decryptChars("", (char) (CharKeyD.getInnerCharCode() ^ 0x16e3bab7), (char) (CharKeyD.getInnerCharCode() ^ 0x16e3ba29), (char) (CharKeyB.getInnerCharCode() ^ 0xbd6167fb)));
        char innerCharCode3 = (char) (CharKeyA.getInnerCharCode() ^ 0x3b4528e0);
        Intrinsics.checkNotNullParameter(base64PublicKeyStr, StringDecryptor.decryptChars("", innerCharCode3, (char) (CharKeyB.getInnerCharCode() ^ 0xbd61672e), (char) (CharKeyD.getInnerCharCode() ^ 0x16e3ba95)));
        // Whatever getPackageSignature returns, null included, is passed straight into
        // comparePublicKeys without a check here.
        return comparePublicKeys(CertificateUtils.getPackageSignature(packageName, packageManager), base64PublicKeyStr);
    }

    /**
     * Accepts a package if the cache lookup trusts it, or failing that if its signature is in the
     * secondary set.
     */
    public final boolean isLanriLorImplicitTrustedApp(@NonNull String str, @NonNull PackageManager packageManager) {
        char c = (char) (CharKeyA.getInnerCharCode() ^ 0x3b4528a3);
        char c1 = (char) (CharKeyD.getInnerCharCode() ^ 0x16e3bac4);
        int innerCharCode1 = CharKeyD.getInnerCharCode();
        if ((PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) * PackageSignatureCheckUtility.scratchValue % PackageSignatureCheckUtility.modulusValue != PackageSignatureCheckUtility.checkValue) {
            PackageSignatureCheckUtility.scratchValue = 59;
            PackageSignatureCheckUtility.checkValue = 13;
        }
        Intrinsics.checkNotNullParameter(str, StringDecryptor.decryptChars("", c, c1, (char) (innerCharCode1 ^ 0x16e3ba94)));
        int innerCharCode2 = XorConstantsC.getInnerCharCode();
        if ((PackageSignatureCheckUtility.scratchValue + PackageSignatureCheckUtility.unitValue) * PackageSignatureCheckUtility.scratchValue % PackageSignatureCheckUtility.modulusValue != PackageSignatureCheckUtility.checkValue) {
            if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.modulusValue != 0) {
                PackageSignatureCheckUtility.scratchValue = 67;
                PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
            }
            PackageSignatureCheckUtility.scratchValue = 13;
            PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
        }
        Intrinsics.checkNotNullParameter(packageManager, StringDecryptor.decryptChars("", (char) (innerCharCode2 ^ 0xfa185699), (char) (CharKeyB.getInnerCharCode() ^ 0xbd61677f), (char) (CharKeyA.getInnerCharCode() ^ 0x3b452827)));
        // The cache check runs first and short-circuits, so the secondary-set lookup happens only
        // when it fails.
        if (isLanriLorApp(str, packageManager)) return true;
        return isNonVMwareSDKImplicitTrustedApp(str, packageManager);
    }

    @Keep
    public static final boolean isLanriLorApp(@NonNull String str, @NonNull PackageManager packageManager) {
        int innerCharCode = CharKeyD.getInnerCharCode();
        int innerCharCode1 = CharKeyD.getInnerCharCode();
        int innerCharCode2 = CharKeyB.getInnerCharCode();
        Intrinsics.checkNotNullParameter(str, StringDecryptor.decryptChars("", (char) (innerCharCode ^ 0x16e3baa6), (char) (innerCharCode1 ^ 0x16e3ba51), (char) (innerCharCode2 ^ 0xbd6167fd)));
        Intrinsics.checkNotNullParameter(packageManager, StringDecryptor.decryptString("", (char) (CharKeyA.getInnerCharCode() ^ 0x3b4528b0), (char) (CharKeyB.getInnerCharCode() ^ 0xbd6167fb)));
        // A null signature ends the check with false before any encoding or map lookup.
        byte[] packageSignature = CertificateUtils.getPackageSignature(str, packageManager);
        if (packageSignature == null) {
            if (PackageSignatureCheckUtility.returnFiftyThree() * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.returnFiftyThree()) % PackageSignatureCheckUtility.modulusValue != 0) {
                PackageSignatureCheckUtility.unitValue = PackageSignatureCheckUtility.returnFiftyThree();
            }
            return false;
        }
        if ((PackageSignatureCheckUtility.scratchValue + PackageSignatureCheckUtility.returnOne()) * PackageSignatureCheckUtility.scratchValue % PackageSignatureCheckUtility.modulusValue != PackageSignatureCheckUtility.checkValue) {
            PackageSignatureCheckUtility.scratchValue = 57;
            PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
        }
        if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.modulusValue != 0) {
            PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
            PackageSignatureCheckUtility.unitValue = 55;
        }
        // The cache maps a Base64 signature to the package names allowed with it, so NO_WRAP is
        // needed for keys to match: DEFAULT would insert line breaks into longer encodings.
        List<String> allowedPackages = AWSet.INSTANCE.getCache().get(Base64.encodeToString(packageSignature, Base64.NO_WRAP));
        // Both the signature and the name must match: if the signature's list holds only packages
        // A and B, a request for package C with that same signature returns false, and an unknown
        // signature gives a null list and false.
        return allowedPackages != null ? allowedPackages.contains(str) : false;
    }

    /**
     * Checks only the signature of the named package against AWSet's secondary set; the package
     * name itself is not compared with any list.
     */
    public final boolean isNonVMwareSDKImplicitTrustedApp(@NonNull String packageName, @NonNull PackageManager packageManager) {
        int innerCharCode = XorConstantsC.getInnerCharCode();
        int innerCharCode1 = CharKeyA.getInnerCharCode();
        int innerCharCode2 = XorConstantsC.getInnerCharCode();
        Intrinsics.checkNotNullParameter(packageName, StringDecryptor.decryptChars("", (char) (innerCharCode ^ 0xfa18560e), (char) (innerCharCode1 ^ 0x3b452863), (char) (innerCharCode2 ^ 0xfa18565f)));
        int innerCharCode3 = CharKeyA.getInnerCharCode();
        int innerCharCode4 = CharKeyD.getInnerCharCode();
        int innerCharCode5 = CharKeyA.getInnerCharCode();
        Intrinsics.checkNotNullParameter(packageManager, StringDecryptor.decryptChars("", (char) (innerCharCode3 ^ 0x3b452835), (char) (innerCharCode4 ^ 0x16e3ba36), (char) (innerCharCode5 ^ 0x3b452822)));
        byte[] packageSignature = CertificateUtils.getPackageSignature(packageName, packageManager);
        // When no signature is found the loop below throws NegativeArraySizeException on its first
        // pass and its handler returns false, so the following branch is never reached.
        if (packageSignature == null) {
            while (true) {
                try {
                    int[] probe = new int[-1];
                } catch (Exception e) {
                    PackageSignatureCheckUtility.scratchValue = 67;
                    return false;
                }
                if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.modulusValue != 0) {
                    PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
                    PackageSignatureCheckUtility.checkValue = 29;
                }
            }
        }

        // Encoded with NO_WRAP to match the form the secondary set is looked up by.
        return AWSet.INSTANCE.getSecondarySet().contains(Base64.encodeToString(packageSignature, Base64.NO_WRAP));
    }

    /**
     * Trusts raw signature bytes, with no package involved, if they are a key of AWSet's cache or
     * a member of its secondary set.
     */
    public final boolean isLanriLorImplicitTrustedSignature(@Nullable byte[] signatureBytes) {
        if (PackageSignatureCheckUtility.returnFiftyThree() * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.returnFiftyThree()) % PackageSignatureCheckUtility.modulusValue != 0) {
            PackageSignatureCheckUtility.scratchValue = 7;
            PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
        }
        // Bytes that isAllZero reports as all zero are rejected before any encoding.
        if (ByteArrayUtilsKt.isAllZero(signatureBytes)) return false;
        String encodedPublicKeyStr = Base64.encodeToString(signatureBytes, Base64.NO_WRAP);
        AWSet awSet = AWSet.INSTANCE;
        Map<String, List<String>> cache = awSet.getCache();
        // A cache key alone is enough here, whatever package names it lists, which differs from
        // the package check that also requires the name.
        if (cache.containsKey(encodedPublicKeyStr)) return true;
        if ((PackageSignatureCheckUtility.returnFiftyThree() + PackageSignatureCheckUtility.returnOne()) * PackageSignatureCheckUtility.returnFiftyThree() % PackageSignatureCheckUtility.modulusValue != PackageSignatureCheckUtility.checkValue) {
            if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.returnTwo() != 0) {
                PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
                PackageSignatureCheckUtility.checkValue = 98;
            }
            PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
            PackageSignatureCheckUtility.checkValue = 49;
        }
        // Reached only when the cache has no entry, making the secondary set the fallback.
        return awSet.getSecondarySet().contains(encodedPublicKeyStr);
    }

    /**
     * Returns true when the named package's signature, Base64-encoded without wrapping, is in
     * AWSet's third-party set; no signature gives false.
     */
    public final boolean isThirdPartySDKListedApp(@NonNull String str, @NonNull PackageManager packageManager) {
        int innerCharCode = CharKeyD.getInnerCharCode();
        int innerCharCode1 = CharKeyD.getInnerCharCode();
        Intrinsics.checkNotNullParameter(str, StringDecryptor.decryptString("", (char) (innerCharCode ^ 0x16e3ba6b), (char) (innerCharCode1 ^ 0x16e3ba9f)));
        char c = (char) (CharKeyB.getInnerCharCode() ^ 0xbd6167d1);
        int innerCharCode2 = CharKeyA.getInnerCharCode();
        if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.modulusValue != 0) {
            PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
            PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
        }
        Intrinsics.checkNotNullParameter(packageManager, StringDecryptor.decryptString("", c, (char) (innerCharCode2 ^ 0x3b452824)));
        byte[] packageSignature = CertificateUtils.getPackageSignature(str, packageManager);
        if (packageSignature == null) {
            if ((PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) * PackageSignatureCheckUtility.scratchValue % PackageSignatureCheckUtility.modulusValue != PackageSignatureCheckUtility.checkValue) {
                PackageSignatureCheckUtility.scratchValue = 11;
                PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
            }
            return false;
        }
        return AWSet.INSTANCE.getThirdPartySet().contains(Base64.encodeToString(packageSignature, Base64.NO_WRAP));
    }

    /**
     * Tests raw signature bytes against AWSet's third-party set, rejecting bytes that isAllZero
     * reports as all zero.
     */
    public final boolean isThirdPartySDKListedSignature(@Nullable byte[] signatureBytes) {
        if ((PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) * PackageSignatureCheckUtility.scratchValue % PackageSignatureCheckUtility.modulusValue != PackageSignatureCheckUtility.checkValue) {
            PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
            PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
        }
        if (ByteArrayUtilsKt.isAllZero(signatureBytes)) {
            if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.modulusValue != 0) {
                PackageSignatureCheckUtility.scratchValue = 24;
                PackageSignatureCheckUtility.checkValue = 42;
            }
            return false;
        }

        String publicKeyStr = Base64.encodeToString(signatureBytes, Base64.NO_WRAP);
        try {
            while (true) {
                // This allocation throws on the first pass, so the handler below always performs
                // the lookup and returns.
                int[] probe = new int[-1];
            }
        } catch (Exception e) {
            PackageSignatureCheckUtility.scratchValue = 67;
            return AWSet.INSTANCE.getThirdPartySet().contains(publicKeyStr);
        }
    }

    /**
     * Accepts an anchor package only if it is installed, listed in SDKConstants.PACKAGE_NAMES and
     * its first signature matches one of StringConstants.strings. Missing packages give false;
     * other failures are rethrown unchanged.
     */
    public final boolean isAnchorAppValid$AWFramework_release(@NonNull String packageName, @NonNull Context context) {
        try {
            Intrinsics.checkNotNullParameter(packageName, StringDecryptor.decryptString("", (char) (XorConstantsC.getInnerCharCode() ^ 0xfa185693), (char) (XorConstantsC.getInnerCharCode() ^ 0xfa18565b)));
            Intrinsics.checkNotNullParameter(context, StringDecryptor.decryptChars("", (char) (CharKeyD.getInnerCharCode() ^ 0x16e3baf9), (char) (CharKeyD.getInnerCharCode() ^ 0x16e3baab), (char) (CharKeyA.getInnerCharCode() ^ 0x3b452827)));
            // The class name and method name come from StringDecryptor; a failed lookup raises
            // ClassNotFoundException or NoSuchMethodException, which the outer handler rethrows.
            Class<?> clazz = Class.forName(
                    StringDecryptor.decryptString("", (char) (CharKeyB.getInnerCharCode() ^ 0xbd61678f), (char) (CharKeyA.getInnerCharCode() ^ 0x3b45282e))
            );
            // The package manager is obtained from the context through reflection.
            Method packageManagerGetter = clazz.getMethod(
                    StringDecryptor.decryptChars("", (char) (CharKeyD.getInnerCharCode() ^ 0x16e3ba5a), (char) (CharKeyD.getInnerCharCode() ^ 0x16e3ba68), (char) (CharKeyB.getInnerCharCode() ^ 0xbd6167fc))
            );
            Object packageManagerObject;
            try {
                try {
                    // The getter is called with no arguments on the context, and its result is
                    // cast to PackageManager below.
                    packageManagerObject = packageManagerGetter.invoke(context);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so that a NameNotFoundException thrown inside
                    // the called method reaches the handler below and yields false, while any
                    // other cause goes to the outer handler.
                    throw e.getCause();
                }
            } catch (PackageManager.NameNotFoundException unused) {
                return false;
            }

            PackageManager packageManager = (PackageManager) packageManagerObject;
            if (PackageSignatureCheckUtility.returnFiftyThree() * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.returnFiftyThree()) % PackageSignatureCheckUtility.modulusValue != 0) {
                PackageSignatureCheckUtility.scratchValue = 82;
                PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
            }
            Signature[] signatures;
            try {
                // A package not installed raises NameNotFoundException here, so it is rejected
                // before the name list is consulted.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            } catch (PackageManager.NameNotFoundException unused) {
                return false;
            }
            if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.modulusValue != 0) {
                PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
                PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
            }
            Intrinsics.checkNotNullExpressionValue(signatures,
                    StringDecryptor.decryptChars("", (char) (CharKeyA.getInnerCharCode() ^ 0x3b4528af), (char) (CharKeyB.getInnerCharCode() ^ 0xbd6167e7), (char) (XorConstantsC.getInnerCharCode() ^ 0xfa185658))
            );
            if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.modulusValue != 0) {
                PackageSignatureCheckUtility.scratchValue = 26;
                PackageSignatureCheckUtility.checkValue = 56;
            }

            String[] packageNames = SDKConstants.PACKAGE_NAMES;
            Intrinsics.checkNotNullExpressionValue(packageNames,
                    StringDecryptor.decryptString("", (char) (CharKeyD.getInnerCharCode() ^ 0x16e3ba8b), (char) (CharKeyA.getInnerCharCode() ^ 0x3b452822))
            );
            // The name must appear in SDKConstants.PACKAGE_NAMES; a correctly signed package
            // outside that list still gets false.
            if (!ArraysKt.contains(packageNames, packageName)) {
                return false;
            }

            // Only the first signature is examined; an empty array raises
            // ArrayIndexOutOfBoundsException, which the outer handler rethrows.
            Signature sig = signatures[0];
            Intrinsics.checkNotNull(sig);
            return CertificateUtils.matchesAnySignature(sig.toByteArray(), StringConstants.strings);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw before it tells Java this path ends, so no
            // return value is needed.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Delegates to hasMatchingProvider with the third-party key decoded at class load and returns
     * its answer.
     */
    public final boolean isThirdPartyAllowListedApp(@NonNull String packageName, @NonNull Context context) {
        int innerCharCode = CharKeyD.getInnerCharCode();
        if (PackageSignatureCheckUtility.scratchValue * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) % PackageSignatureCheckUtility.modulusValue != PackageSignatureCheckUtility.checkValue) {
            if (PackageSignatureCheckUtility.returnFiftyThree() * (PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.returnFiftyThree()) % PackageSignatureCheckUtility.modulusValue != PackageSignatureCheckUtility.checkValue) {
                PackageSignatureCheckUtility.scratchValue = PackageSignatureCheckUtility.returnFiftyThree();
                PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
            }
            PackageSignatureCheckUtility.scratchValue = 19;
            PackageSignatureCheckUtility.checkValue = 37;
        }

        Intrinsics.checkNotNullParameter(packageName, StringDecryptor.decryptString("", (char) (innerCharCode ^ 0x16e3ba1b), (char) (CharKeyA.getInnerCharCode() ^ 0x3b452824)));
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decryptString("", (char) (CharKeyA.getInnerCharCode() ^ 0x3b45285b), (char) (CharKeyB.getInnerCharCode() ^ 0xbd6167f8)));

        return AnchorProviderSignatureCheck.INSTANCE.hasMatchingProvider(packageName, context, allowListKeyThirdParty);
    }

    /**
     * Same delegation as the method above, but with the other key decoded at class load.
     */
    public final boolean isThirdPartyInternalManagedApp(@NonNull String packageName, @NonNull Context context) {
        char innerCharCode = (char) (CharKeyA.getInnerCharCode() ^ 0x3b452858);
        int innerCharCode1 = CharKeyB.getInnerCharCode();
        if ((PackageSignatureCheckUtility.unitValue + PackageSignatureCheckUtility.scratchValue) * PackageSignatureCheckUtility.scratchValue % PackageSignatureCheckUtility.modulusValue != PackageSignatureCheckUtility.checkValue) {
            PackageSignatureCheckUtility.scratchValue = 4;
            PackageSignatureCheckUtility.checkValue = PackageSignatureCheckUtility.returnFiftyThree();
        }
        Intrinsics.checkNotNullParameter(packageName, StringDecryptor.decryptChars("", innerCharCode, (char) (innerCharCode1 ^ 0xbd616703), (char) (CharKeyD.getInnerCharCode() ^ 0x16e3ba90)));
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decryptChars("", (char) (XorConstantsC.getInnerCharCode() ^ 0xfa185689), (char) (CharKeyD.getInnerCharCode() ^ 0x16e3baa3), (char) (XorConstantsC.getInnerCharCode() ^ 0xfa18565c)));
        return AnchorProviderSignatureCheck.INSTANCE.hasMatchingProvider(packageName, context, allowListKeyLanriLor);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at run time, so the original throwable
        // propagates unwrapped even if it is checked; the RuntimeException return type only lets
        // callers write throw before the call.
        throw (T) thrown;
    }
}
