/*
 * Abstract token model holding token bytes, timestamp, key-derivation and puzzle-box salts,
 * passcode auth type and an encryption version. Subclasses supply wrapping, key derivation,
 * unlocking, equality and bundle serialisation. Emptiness checks go through ByteUtils.isEmpty.
 */
package app.auth.wrap;

import android.os.Bundle;
import android.text.TextUtils;

import app.passcode.PasscodeState;
import app.util.ByteUtils;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import androidx.annotation.NonNull;

public abstract class Token
{
    public static final String MK_SALT_KEY = "mk_salt";
    public static final String PB_SALT_KEY = "pb_salt";
    public static final String AUTH_TYPE_KEY = "auth_type";
    public static final String EP1_WRAPPED_MK_KEY = "ep1_wrapped_mk";
    public static final String EP2_WRAPPED_MK_KEY = "ep2_wrapped_mk";

    public static final String EMPTY_KEY_G = "";

    public static final String EMPTY_KEY_H = "";

    public static final String EMPTY_KEY_I = "";

    public static final String EMPTY_KEY_J = "";
    public static final int VERSION_2 = 2;
    public static final int VERSION_1 = 1;
    public static final String EMPTY_KEY_P = "";

    public long timestamp;

    public byte[] dkSalt;
    public byte[] puzzleBoxSalt;
    public byte[] tokenBytes;
    public PasscodeState authType;
    /**
     * Starts at VERSION_1 until setEncryptionVersion changes it.
     */
    public int encryptionVersion = VERSION_1;

    public PasscodeState getAuthType()
    {
        return authType;
    }

    public String getAuthTypeName()
    {
        if (authType != null)
        {
            String authTypeJson = authType.toJson();
            // The JSON is returned only when it is non-empty and parses back to a PasscodeState;
            // otherwise null.
            return (!TextUtils.isEmpty(authTypeJson) && PasscodeState.fromJson(authTypeJson) != null) ? authTypeJson : null;
        }
        else
        {
            return null;
        }
    }

    public byte[] getDkSalt()
    {
        return dkSalt;
    }

    public abstract String getEp1WrappedMk(int version);

    public abstract String getEp2WrappedMk(int version);

    @Override
    public abstract boolean equals(Object other);

    public abstract byte[] wrapKey(OpenSSLCryptUtil cryptUtil);

    public abstract byte[] deriveKey(byte[] salt, byte[] key, TokenCrypto cryptor, OpenSSLCryptUtil cryptUtil);

    public byte[] getPuzzleBoxSalt()
    {
        return puzzleBoxSalt;
    }

    @Override
    public abstract int hashCode();

    public byte[] getTokenBytes()
    {
        return tokenBytes;
    }

    public int getEncryptionVersion()
    {
        return encryptionVersion;
    }

    public abstract boolean isLegacy();

    public abstract boolean isSameAs(Token token);

    public abstract boolean unlock(TokenCrypto cryptor, boolean secure);

    public boolean hasDkSalt()
    {
        return ByteUtils.isEmpty(dkSalt);
    }

    public boolean hasPuzzleBoxSalt()
    {
        return ByteUtils.isEmpty(puzzleBoxSalt);
    }

    /**
     * Null or empty bytes count as zero. For example, {0,0,0} returns true, while {0,1} returns
     * false at index 1.
     */
    public boolean isRs1Zero()
    {
        if (isTokenBytesEmpty())
        {
            return true;
        }

        for (int i = 0; i < tokenBytes.length; i++)
        {
            if (tokenBytes[i] != 0)
            {
                return false;
            }
        }

        return true;
    }

    public boolean isTokenBytesEmpty()
    {
        return ByteUtils.isEmpty(tokenBytes);
    }

    public abstract boolean isUsable();

    public void setAuthType(PasscodeState state)
    {
        this.authType = state;
    }

    public void setDkSalt(byte[] dkSaltForEP1)
    {
        this.dkSalt = dkSaltForEP1;
    }

    public abstract Bundle saveToBundle(@NonNull Bundle bundle);

    @Override
    public String toString()
    {
        // Reports only whether fields are present, never the byte values themselves.
        return "token rs1 present: " + !ByteUtils.isEmpty(tokenBytes) + ""
                + "" + !TextUtils.isEmpty(TokenUtils.encodePuzzleBoxSalt(puzzleBoxSalt)) + "\n"
                + "dksalt present: " + !TextUtils.isEmpty(TokenUtils.encodeDkSalt(dkSalt)) + "\n"
                + "Metadata: " + authType;
    }

    public void setPuzzleBoxSalt(byte[] salt)
    {
        this.puzzleBoxSalt = salt;
    }

    public void setTokenBytes(byte[] tokenBytes)
    {
        this.tokenBytes = tokenBytes;
    }

    public void setEncryptionVersion(int version)
    {
        this.encryptionVersion = version;
    }
}
