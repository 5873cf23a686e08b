/*
 * Carries a username and password and turns them into key material: the lowercased username is
 * joined with the password, and the chars, or their bytes, are passed to KeyGuardCache.
 */
package app.sdk.auth;

import app.crypto4.KeyGuardCache;
import app.util.ByteConverter;

public class Credentials2 {
    public String username;
    public char[] password;

    public Credentials2(String username, char[] password) {
        this.username = username;
        this.password = password;
    }

    public char[] getPassword() {
        return password == null ? new char[]{} : password;
    }

    public char[] getHashedCredentials() {
        // Username must be non-null, but a null password counts as empty; for example, username
        // Admin with password pw gives adminpw.
        StringBuilder sb = new StringBuilder(username.toLowerCase());
        sb.append(getPassword());
        char[] ret = new char[sb.length()];
        sb.getChars(0, sb.length(), ret, 0);
        return KeyGuardCache.storeCharKey(ret, 101);
    }

    public byte[] getEncodedHash() {
        return KeyGuardCache.storeKey(ByteConverter.charsToBytes(getHashedCredentials()), 101);
    }

    public String getUsername() {
        return username == null ? "" : username;
    }
}
