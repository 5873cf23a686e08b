package app.auth.wrap;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import androidx.annotation.NonNull;

import app.util.ByteUtils;

/**
 * This class represents the token used by legacy passcode field upgrade version.
 */

@SuppressWarnings("squid:S1206")
public class EncryptedToken extends Token {
    public String ep1 = "";
    public String ep2 = "";

    /**
     * Get Ep1 WrappedMk of the given version
     * @return String
     */
    @Override
    public String getEp1WrappedMk(int version) {
        String ep1Val = "";
        // Only version 1 is held; other versions give "".
        if (1 == version) {
            ep1Val = ( ep1 != null ) ? ep1 : "";
        }
        return ep1Val;
    }

    /**
     * Get Ep2 WrappedMk of the given version
     * @return String
     */
    @Override
    public String getEp2WrappedMk(int version) {
            String ep2Val = "";
            if (1 == version) {
                ep2Val = ( ep2 != null ) ? ep2 : "";
            }
            return ep2Val;
    }


    /**
     * Integer representing the version number of the Token.
     * @return int version
     */
    @Override
    public int getEncryptionVersion() {
        // 0 means no ep1 is set.
        return !TextUtils.isEmpty(ep1)? 1 : 0;
    }
    /**
     * Whether ep1 is set.
     */
    @Override
    public boolean isLegacy() {
        return !TextUtils.isEmpty(ep1);
    }

    /**
     * Return whether two tokens have the same ep1.
     *
     * @param t - token to compare to
     * @return {@code true} if this token matches the given token, {@code false} otherwise
     */
    @Override
    public boolean isSameAs(Token t) {
        // t must not be null, and only its version 1 value is compared.
        return t.getEp1WrappedMk(1).equals(ep1);
    }

    /**
     * @see Token#unlock(TokenCrypto ,boolean)
     */
    @Override
    public boolean unlock(TokenCrypto tokenFactory, boolean shouldCheckWrappedEP) {
        // getWrappedEp1Key(1) returns the unwrapped stored value, which must equal ep1 exactly.
        return tokenFactory.getStorage().getWrappedEp1Key(1).equals(ep1);
    }

    /**
     *  @see Token#isUsable()
     */
    @Override
    public boolean isUsable() {
        return !ByteUtils.isEmpty(tokenBytes) && !TextUtils.isEmpty(ep2) && !TextUtils.isEmpty(ep1) && !ByteUtils.isEmpty(dkSalt);
    }

    /**
     * @see Token#wrapKey(OpenSSLCryptUtil)
     */
    @Override
    public byte[] wrapKey(OpenSSLCryptUtil crypto) {
        // Returns null when ep2 or the token bytes are missing, or when no puzzle box salt is
        // present.
        if(TextUtils.isEmpty(ep2) || isTokenBytesEmpty() || hasPuzzleBoxSalt()){
           return null;
        }
        // deriveKey builds the unlock secret the same way; both must stay identical to yield the
        // same key.
        byte[] unlock = (TokenUtils.encodeRs1(tokenBytes) + TokenUtils.encodePuzzleBoxSalt(puzzleBoxSalt)).getBytes();
        return crypto.decodeAndDecryptByte(ep2, unlock);

    }

    /**
     * @see Token#deriveKey(byte[], byte[], TokenCrypto, OpenSSLCryptUtil)
     */
    @Override
    public byte[] deriveKey(byte[] rs1, byte[] puzzleBoxSalt, TokenCrypto tokenFactory, OpenSSLCryptUtil crypto) {
        byte[] unlock = (TokenUtils.encodeRs1(rs1) + TokenUtils.encodePuzzleBoxSalt(puzzleBoxSalt)).getBytes();
        // The stored version 1 ep2 wrapped key is decoded and used as the ciphertext.
        return crypto.decryptByte(Base64.decode(tokenFactory.getStorage().getWrappedEp2Key(1), Base64.DEFAULT), unlock);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Token token = (Token) o;

        // The timestamp is compared here but left out of hashCode, which still gives equal objects
        // equal hashes.
        return this.timestamp == token.timestamp && this.getEp1WrappedMk(1).equals(token.getEp1WrappedMk(1)) && this.getEp2WrappedMk(1).equals(token.getEp2WrappedMk(1));

    }

    @Override
    public int hashCode() {
        int result = ep1 != null ? ep1.hashCode() : 0;
        result = 31 * result + (ep2 != null ? ep2.hashCode() : 0);
        return result;
    }

    @Override
    public Bundle saveToBundle(@NonNull Bundle bundle) {
        // No "tk_ver" is written, so fromBundle takes the string path and decodes rs1, pb_salt and
        // mk_salt.
        bundle.putString("rs1", TokenUtils.encodeRs1(tokenBytes));
        bundle.putLong("ver", timestamp);
        bundle.putString("ep1_mk", ep1);
        bundle.putString("ep2_mk", ep2);

        // Salts are written only when present; fromBundle then decodes the missing ones to null.
        if (dkSalt != null) {
            bundle.putString("mk_salt", TokenUtils.encodeDkSalt(dkSalt));
        }

        if (puzzleBoxSalt != null) {
            bundle.putString("pb_salt", TokenUtils.encodePuzzleBoxSalt(puzzleBoxSalt));
        }
        return bundle;
    }
}
