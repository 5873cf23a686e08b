/*
 * Hashes text or bytes with SHA-1 and returns the digest as hex; the auth caches use it to build
 * their per-host map keys.
 */
package com.lanrilor.gateway.clients.utils;

import java.io.UnsupportedEncodingException;

import app.util.DigestUtils;
import app.util.ByteConverter;

public final class Sha1Util {

    public static String sha1Hex(String value){
        try {
            return sha1Hex(value.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException e) {
            // Falls back to the platform charset.
            return sha1Hex(value.getBytes());
        }
    }

    public static String sha1Hex(byte[] value){
        byte[] sha1 = DigestUtils.sha1(value);
        char[] all = ByteConverter.bytesToHex(sha1).toCharArray();
        return new String(all);
    }
}
