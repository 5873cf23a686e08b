/*
 * Maps the app's binding package name to one of three known package names and uses the mapped name
 * to ask a content provider whether it has a row for a given value. The static initializer builds
 * every string constant from key characters when the class loads, before any method runs.
 * hasMatchingProvider calls getBindingPackage first and returns false when no name is mapped.
 * Otherwise it queries a URI built from the mapped name and the caller's path segment. The counter
 * fields are mutable static state that the initializer and both methods read and may reset.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.lanrilor.sdk.SDKManager;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;

import kotlin.text.StringsKt;

import app.util.Logger;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import codec.CharKeyA;
import codec.CharKeyB;

@SourceDebugExtension("SMAP\nAnchorProviderSignatureCheck.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AnchorProviderSignatureCheck.kt\ncom/lanrilor/signaturevalidation/AnchorProviderSignatureCheck\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,58:1\n1#2:59\n*E\n")
public final class AnchorProviderSignatureCheck {
    /**
     * Single shared instance, created in the static initializer right after the authority string
     * is built.
     */
    @NotNull
    public static final AnchorProviderSignatureCheck INSTANCE;
    @NotNull
    public static final String allowedPackage;
    @NotNull
    public static final String trustedPackage;
    @NotNull
    public static final String providerPackage;
    @NotNull
    public static final String columnName;
    @NotNull
    public static final String authority;

    /**
     * Guard state shared by the initializer and both methods. Each guard computes n*(n+1) mod
     * modulus, and one of two consecutive integers is always even, so with modulus 2 the result is
     * 0: 27*28 = 756, remainder 0.
     */
    public static int counter = 27;
    public static int offset = 1;
    public static int modulus = 2;
    /**
     * Left at the default 0, so guards comparing against it skip their reset while it stays 0.
     */
    public static int expectedRemainder;

    public static int two() {
        return 2;
    }

    public static int thirtySix() {
        return 36;
    }

    public static int one() {
        return 1;
    }

    static {
        // Each constant is decoded from two or three characters, each an int literal XORed with a
        // key provider's value and narrowed to a char. The key classes must therefore load
        // successfully before this class can initialize.
        authority = StringDecryptor.decryptWithTwoKeys("", (char) (0xBD61_673D ^ XorConstantsC.key()), (char) (0xFA18_565C ^ CharKeyB.key()));
        INSTANCE = new AnchorProviderSignatureCheck();
        char allowedFirst = (char) (0xFA18_5641 ^ CharKeyB.key());
        char allowedSecond = (char) (0x16E3_BA9F ^ CharKeyD.key());
        // (27+1)*27 % 2 = 0 matches expectedRemainder 0, so counter and expectedRemainder keep
        // their initial values here.
        if ((counter + offset) * counter % modulus != expectedRemainder) {
            counter = 32;
            expectedRemainder = 18;
        }
        allowedPackage = StringDecryptor.decryptWithTwoKeys("", allowedFirst, allowedSecond);
        int trustedKey = CharKeyD.key();
        if ((counter + one()) * counter % modulus != 0) {
            counter = thirtySix();
            expectedRemainder = 70;
        }
        trustedPackage = StringDecryptor.decryptWithTwoKeys("", (char) (0x16E3_BA61 ^ trustedKey), (char) (0x16E3_BA92 ^ CharKeyD.key()));
        providerPackage = StringDecryptor.decryptWithThreeKeys("", (char) (0xBD61_67EB ^ XorConstantsC.key()), (char) (0xBD61_6726 ^ XorConstantsC.key()), (char) (0xFA18_565F ^ CharKeyB.key()));
        columnName = StringDecryptor.decryptWithTwoKeys("", (char) (0x16E3_BA2F ^ CharKeyD.key()), (char) (0x3B45_2821 ^ CharKeyA.key()));
        if ((counter + offset) * counter % two() != 0) {
            counter = thirtySix();
            expectedRemainder = thirtySix();
        }
    }

    /**
     * Queries the binding package's provider under the given path and reports whether it has a row for the value.
     * Failures while querying are logged and reported as no match.
     */
    public final boolean hasMatchingProvider(
            @NotNull String value,
            @NotNull Context context,
            @NotNull String columnName) {
        // These checks run first, so a null argument throws before any lookup. The parameter name
        // passed to each check is decoded at call time.
        Intrinsics.checkNotNullParameter(value, StringDecryptor.decryptWithThreeKeys("", (char) (0xBD61_6718 ^ XorConstantsC.key()), (char) (0x16E3_BA07 ^ CharKeyD.key()), (char) (0x16E3_BA93 ^ CharKeyD.key())));
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decryptWithTwoKeys("", (char) (0xBD61_6720 ^ XorConstantsC.key()), (char) (0xFA18_5651 ^ CharKeyB.key())));
        Intrinsics.checkNotNullParameter(columnName, StringDecryptor.decryptWithTwoKeys("", (char) (0x16E3_BAFC ^ CharKeyD.key()), (char) (0xFA18_565A ^ CharKeyB.key())));

        String str = getBindingPackage(context);
        // An empty result means no binding name was reported or no prefix matched, so no query is
        // made.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // A decoded prefix is joined to the mapped package name, and the caller's columnName is
        // appended as a path segment. This parameter shadows the static columnName field, which
        // names the queried column.
        Uri uri = Uri.parse(StringDecryptor.decryptWithTwoKeys("", (char) (0x16E3_BA30 ^ CharKeyD.key()), (char) (0x3B45_2820 ^ CharKeyA.key())) + str).buildUpon().appendPath(columnName).build();

        boolean bC0 = false;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            // The static column name plus a decoded suffix forms the selection, and the value goes
            // in as a separate selection argument rather than being concatenated.
            String selection = AnchorProviderSignatureCheck.columnName + StringDecryptor.decryptWithThreeKeys("", (char) (0xFA18_56EE ^ CharKeyB.key()), (char) (0x16E3_BA94 ^ CharKeyD.key()), (char) (0xBD61_67FB ^ XorConstantsC.key()));
            if (counter * (offset + counter) % modulus != 0) {
                counter = 60;
                expectedRemainder = thirtySix();
            }
            if ((offset + counter) * counter % modulus != expectedRemainder) {
                counter = thirtySix();
                expectedRemainder = thirtySix();
            }
            // Only the static column is projected, and rows are sorted by it with a decoded
            // suffix. The resolver may return null, which counts as no match.
            Cursor cursorQuery = contentResolver.query(uri, new String[]{AnchorProviderSignatureCheck.columnName}, selection,
                                new String[]{value}, AnchorProviderSignatureCheck.columnName + StringDecryptor.decryptWithTwoKeys("", (char) (0x3B45_2875 ^ CharKeyA.key()), (char) (0xBD61_67F8 ^ XorConstantsC.key())));
            if (cursorQuery == null) {
                return false;
            }
            Throwable failure = null;
            try {
                Cursor it = cursorQuery;
                // Any row at all counts as a match; the row contents are never read.
                bC0 = it.getCount() > 0;
            } catch (Throwable t) {
                failure = t;
                throw t;
            } finally {
                // Closes the cursor, passing on any failure from reading it
                CloseableKt.closeFinally(cursorQuery, failure);
            }
            return bC0;
        } catch (Exception e) {
            String tag = StringDecryptor.decryptWithThreeKeys("", (char) (0x16E3_BABE ^ CharKeyD.key()), (char) (0x3B45_284E ^ CharKeyA.key()), (char) (0xBD61_67F9 ^ XorConstantsC.key()));
            String message = StringDecryptor.decryptWithThreeKeys("", (char) (0xFA18_564C ^ CharKeyB.key()), (char) (0x16E3_BAF7 ^ CharKeyD.key()), (char) (0xBD61_67F9 ^ XorConstantsC.key()));
            if (counter * (one() + counter) % modulus != 0) {
                counter = thirtySix();
                expectedRemainder = thirtySix();
            }
            Logger.log(tag, message, null, 4, null);
            return false;
        }
    }

    /**
     * Tests the name reported by the SDK manager against three decoded prefixes in order, and the
     * first match wins. Matching is case-sensitive because ignoreCase is false. Returns an empty
     * string when no name is reported or no prefix matches.
     */
    public final String getBindingPackage(Context context) {
        String bindingPackage = SDKManager.getBindingPackageName(context);
        if (TextUtils.isEmpty(bindingPackage)) {
            return "";
        }
        // TextUtils.isEmpty returns true for null, so the name is known to be non-null here.
        Intrinsics.checkNotNullExpressionValue(bindingPackage, StringDecryptor.decryptWithTwoKeys("", (char) (0x3B45_28AB ^ CharKeyA.key()), (char) (0xFA18_565E ^ CharKeyB.key())));

        if (StringsKt.startsWith(bindingPackage, StringDecryptor.decryptWithTwoKeys("", (char) (0xBD61_6798 ^ XorConstantsC.key()), (char) (0x16E3_BA93 ^ CharKeyD.key())), false)) {
            return allowedPackage;
        }
        if (StringsKt.startsWith(bindingPackage, StringDecryptor.decryptWithThreeKeys("", (char) (0xFA18_5648 ^ CharKeyB.key()), (char) (0xFA18_5610 ^ CharKeyB.key()), (char) (0xFA18_565D ^ CharKeyB.key())), false)) {
            return trustedPackage;
        }
        char keyFirst = (char) (0xBD61_67E0 ^ XorConstantsC.key());
        char keySecond = (char) (0x3B45_286B ^ CharKeyA.key());
        char keyThird = (char) (0x16E3_BA91 ^ CharKeyD.key());
        if ((counter + one()) * counter % modulus != expectedRemainder) {
            counter = thirtySix();
            expectedRemainder = 98;
        }
        String key = StringDecryptor.decryptWithThreeKeys("", keyFirst, keySecond, keyThird);
        // This guard uses the literal 36 rather than counter: 37*36 = 1332, remainder 0, so the
        // reset is skipped while expectedRemainder is 0.
        if ((thirtySix() + offset) * thirtySix() % modulus != expectedRemainder) {
            counter = 27;
            expectedRemainder = 85;
        }

        // A match on the third prefix yields providerPackage. Otherwise the empty string tells
        // hasMatchingProvider to report no match.
        return StringsKt.startsWith(bindingPackage, key, false) ? providerPackage : "";
    }
}
