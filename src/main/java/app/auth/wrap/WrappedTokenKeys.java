/*
 * Holds a token that, besides the fields it inherits, carries two wrapped copies of a master key,
 * and answers for encryption version 2 from those copies. For any other version it passes the
 * question to the superclass. The same pattern drives key recovery: when the extra wrapped strings
 * are present, the key is AES-unwrapped from them; when they are empty, or unwrapping yields null,
 * the superclass's logic is used instead. The Bundle constructor reads back the fields that
 * saveToBundle writes, and saveToBundle then hands the bundle to the superclass to add its own
 * entries.
 */
package app.auth.wrap;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import androidx.annotation.NonNull;
import app.passcode.PasscodeState;
import app.util.ByteUtils;

/**
 * A Bundle-able token that also carries a master key wrapped for EP1 and one wrapped for EP2.
 */
public class WrappedTokenKeys extends EncryptedToken
{

    /**
     * The first two keys are written by saveToBundle and read back by the Bundle constructor,
     * which also reads the third.
     */
    public static final String KEY_ATTR_UNUSED_A = "";
    public static final String KEY_ATTR_UNUSED_B = "";
    public static final String KEY_ATTR_UNUSED_C = "";

    /**
     * The master key wrapped for EP1
     */
    public String wrappedEp1;

    /**
     * The master key wrapped for EP2
     */
    public String wrappedEp2;

    public WrappedTokenKeys(@NonNull Bundle bundle)
    {
        // Absent byte arrays arrive as null and absent strings as empty. The encryption version is
        // stored as a decimal string and defaults to "1" when absent; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        this(bundle.getByteArray(KEY_ATTR_UNUSED_A),
                bundle.getLong(KEY_ATTR_UNUSED_B),
                bundle.getString(KEY_ATTR_UNUSED_C, ""),
                bundle.getString("", ""),
                bundle.getByteArray(""),
                bundle.getByteArray(""),
                PasscodeState.fromJson(bundle.getString("auth_type")),
                bundle.getString("ep1_wrapped_mk", ""),
                bundle.getString("ep2_wrapped_mk", ""),
                Integer.parseInt(bundle.getString("", String.valueOf(1)))
        );
    }

    public WrappedTokenKeys(byte[] tokenBytes, long timestamp, String ep1, String ep2, byte[] dkSalt,
                     byte[] puzzleBoxSalt, PasscodeState authType, String wrappedEp1, String wrappedEp2, int encryptionVersion)
    {
        // Arrays are assigned by reference, so later changes by the caller to tokenBytes or either
        // salt are visible through this token.
        this.tokenBytes = tokenBytes;
        this.timestamp = timestamp;
        this.ep1 = ep1;
        this.ep2 = ep2;
        this.dkSalt = dkSalt;
        this.puzzleBoxSalt = puzzleBoxSalt;
        this.authType = authType;
        this.wrappedEp1 = wrappedEp1;
        this.wrappedEp2 = wrappedEp2;
        this.encryptionVersion = encryptionVersion;
    }

    @Override
    public String getEp1WrappedMk(int encryptionVersion)
    {
        // Only version 2 is answered from the local field; a call with 1, for example, goes to the
        // superclass's stored value.
        switch (encryptionVersion)
        {
            case 2:
                return wrappedEp1;
            default:
                return super.getEp1WrappedMk(encryptionVersion);
        }
    }

    @Override
    public String getEp2WrappedMk(int encryptionVersion)
    {
        switch (encryptionVersion)
        {
            case 2:
                return wrappedEp2;
            default:
                return super.getEp2WrappedMk(encryptionVersion);
        }
    }

    @Override
    public boolean equals(Object o)
    {
        // Equality requires the superclass's fields to match, plus both wrapped strings matched
        // against what the other token reports for version 2.
        Token token = o instanceof Token ? (Token) o : null;
        return super.equals(o) && TextUtils.equals(wrappedEp1, token.getEp1WrappedMk(2)) && TextUtils.equals(wrappedEp2, token.getEp2WrappedMk(2));
    }

    @Override
    public byte[] wrapKey(OpenSSLCryptUtil crypt)
    {
        byte[] wrapKey = null;
        // An empty wrappedEp2 means this token has no version-2 key, so the superclass's method
        // decides. Otherwise the base64-decoded wrappedEp2 is AES-unwrapped with tokenBytes
        // followed by puzzleBoxSalt as the key, and null is returned whenever the guarding
        // condition fails.
        if (TextUtils.isEmpty(wrappedEp2))
        {
            wrapKey = super.wrapKey(crypt);
        }
        else
        {
            if (!isTokenBytesEmpty() && !hasPuzzleBoxSalt())
            {
                wrapKey = crypt.aesUnwrapKey(TokenUtils.concatBytes(tokenBytes, puzzleBoxSalt), Base64.decode(wrappedEp2, Base64.DEFAULT));
            }
        }
        return wrapKey;
    }

    @Override
    public byte[] deriveKey(byte[] rs, byte[] kcp, TokenCrypto tokenCrypto, OpenSSLCryptUtil crypt)
    {
        byte[] derivedKey = null;
        // Either input missing leaves the result null, and no unwrapping or superclass call is
        // attempted.
        if (!ByteUtils.isEmpty(rs) && !ByteUtils.isEmpty(kcp))
        {
            // This checks the version-2 EP2 key held in storage, not this object's wrappedEp2
            // field.
            if (TextUtils.isEmpty(tokenCrypto.getStorage().getWrappedEp2Key(2)))
            {
                derivedKey = super.deriveKey(rs, kcp, tokenCrypto, crypt);
            }
            else
            {
                // The unwrapping key is rs followed by kcp; the wrapped value is the stored base64
                // string after decoding.
                derivedKey = crypt.aesUnwrapKey(TokenUtils.concatBytes(rs, kcp), Base64.decode(tokenCrypto.getStorage().getWrappedEp2Key(2), Base64.DEFAULT));
                // A null from aesUnwrapKey is treated as a failed unwrap, so the superclass's
                // derivation gets a chance before giving up.
                if (derivedKey == null)
                {
                    derivedKey = super.deriveKey(rs, kcp, tokenCrypto, crypt);
                }
            }
        }
        return derivedKey;
    }

    @Override
    public int hashCode()
    {
        // Uses the same two extra fields as equals, mixed with the usual factor of 31, and a null
        // string adds 0. For example, with both strings null the result is the superclass's hash
        // times 961.
        int code = super.hashCode();
        code *= 31;
        code += (wrappedEp1 != null) ? wrappedEp1.hashCode() : 0;
        code *= 31;
        code += (wrappedEp2 != null) ? wrappedEp2.hashCode() : 0;
        return code;
    }

    /**
     * The encryption version of this token; flag 2 is added when an EP1-wrapped key is present.
     */
    @Override
    public int getEncryptionVersion()
    {

        // Bitwise OR sets the 2 flag without touching other bits: a superclass value of 1 becomes
        // 3, while 2 stays 2.
        int encryptionVersion = TextUtils.isEmpty(wrappedEp1) ?
                super.getEncryptionVersion() : (super.getEncryptionVersion() | 2);
        return encryptionVersion;
    }

    @Override
    public boolean isLegacy()
    {
        // Any non-empty wrappedEp1 makes this report true regardless of the superclass's answer.
        return TextUtils.isEmpty(wrappedEp1) ? super.isLegacy() : true;
    }

    @Override
    public boolean isSameAs(Token passedInToken)
    {
        boolean isSameAsToken = false;

        // The superclass comparison is tried only when the other token has a version-1 EP1 wrapped
        // key and this token has an ep1 value.
        if (!TextUtils.isEmpty(passedInToken.getEp1WrappedMk(1)) && !TextUtils.isEmpty(ep1))
        {
            if (super.isSameAs(passedInToken))
            {
                isSameAsToken = true;
            }
        }


        // Fallback match: the other token's version-2 EP1 wrapped key must equal wrappedEp1, and
        // an empty wrappedEp1 never counts as a match even when both sides are empty.
        if (!isSameAsToken)
        {
            if (!TextUtils.equals(passedInToken.getEp1WrappedMk(2), wrappedEp1) || TextUtils.isEmpty(wrappedEp1))
            {
                isSameAsToken = false;
            }
            else
            {
                isSameAsToken = true;
            }
        }

        return isSameAsToken;

    }

    @Override
    public boolean unlock(TokenCrypto tokenCrypto, boolean shouldCheckWrappedKeys)
    {

        TokenPersistence tokenStorage = tokenCrypto.getStorage();
        boolean isSameToken = false;
        // The superclass unlock runs only when storage holds a version-1 EP1 wrapped key and this
        // token has ep1; otherwise that path is skipped.
        if (TextUtils.isEmpty(tokenStorage.getWrappedEp1Key(1)) || TextUtils.isEmpty(ep1))
        {
            isSameToken = false;
        }
        else if (super.unlock(tokenCrypto, shouldCheckWrappedKeys))
        {
            isSameToken = true;
        }

        if (!isSameToken)
        {
            // Without shouldCheckWrappedKeys a failed first path ends the check as false.
            if (shouldCheckWrappedKeys)
            {
                // A match needs storage's version-2 EP1 wrapped key to equal a non-empty
                // wrappedEp1.
                if (!tokenCrypto.getStorage().getWrappedEp1Key(2).equals(wrappedEp1) || TextUtils.isEmpty(wrappedEp1))
                {
                    isSameToken = false;
                }
                else
                {
                    isSameToken = true;
                }
            }
        }

        return isSameToken;
    }

    @Override
    public boolean isUsable()
    {
        // All four of tokenBytes, both wrapped strings and dkSalt being non-empty is enough; if
        // any is missing the superclass decides.
        return (!ByteUtils.isEmpty(tokenBytes)
                && !TextUtils.isEmpty(wrappedEp1)
                && !TextUtils.isEmpty(wrappedEp2)
                && !ByteUtils.isEmpty(dkSalt)) ? true : super.isUsable();
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Each value is followed by its length from safeLength, so a null or empty value shows
        // length 0 rather than throwing.
        builder.append("wrapped ep1: ")
                .append(wrappedEp1)
                .append("-length: ")
                .append(safeLength(wrappedEp1))
                .append("\n")
                .append("wrapped ep2 : ")
                .append(wrappedEp2)
                .append("-length: ")
                .append(safeLength(wrappedEp2))
                .append("\n")
                .append(" encrypted ep1 ")
                .append(ep1)
                .append("-length: ")
                .append(safeLength(ep1))
                .append("\n")
                .append(" encrypted ep2 ")
                .append(ep2)
                .append("-length: ")
                .append(safeLength(ep2))
                .append("")
                .append(!TextUtils.isEmpty(TokenUtils.encodePuzzleBoxSalt(puzzleBoxSalt)))
                .append("-length: ")
                .append(safeLength(TokenUtils.encodePuzzleBoxSalt(puzzleBoxSalt)))
                .append("\n")
                .append(" dk present:")
                .append(!TextUtils.isEmpty(TokenUtils.encodeDkSalt(dkSalt)))
                .append("-length: ")
                .append(safeLength(TokenUtils.encodeDkSalt(dkSalt)))
                .append("\n")
                .append(" rs1 present:")
                .append(!TextUtils.isEmpty(TokenUtils.encodeRs1(tokenBytes)))
                .append("-length: ")
                .append(safeLength(TokenUtils.encodeRs1(tokenBytes)))
                .append("\n")
                .append(" Metadata: ")
                .append(authType);
        return builder.toString();
    }

    @Override
    public Bundle saveToBundle(@NonNull Bundle bundle)
    {
        // This class writes its fields first; the superclass then adds its entries to the same
        // bundle, and its returned bundle is what the caller gets.
        bundle.putByteArray(KEY_ATTR_UNUSED_A, tokenBytes);
        bundle.putLong(KEY_ATTR_UNUSED_B, timestamp);
        bundle.putByteArray("", dkSalt);
        bundle.putByteArray("", puzzleBoxSalt);
        bundle.putString("auth_type", getAuthTypeName());
        bundle.putString("ep1_wrapped_mk", wrappedEp1);
        bundle.putString("ep2_wrapped_mk", wrappedEp2);
        bundle.putString("", Integer.toString(encryptionVersion));

        return super.saveToBundle(bundle);
    }

    public final int safeLength(String string)
    {
        // Null and empty both yield 0; otherwise this is the plain character count.
        int length = 0;
        if (TextUtils.isEmpty(string))
        {
            length = 0;
        }
        else
        {
            length = string.length();
        }
        return length;
    }
}
