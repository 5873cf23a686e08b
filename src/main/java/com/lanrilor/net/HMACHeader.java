package com.lanrilor.net;

import android.util.Base64;

import androidx.annotation.VisibleForTesting;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.crypto.openssl.OpenSSLHashAlgorithms;


import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import app.support.Preconditions;
import app.util.Logger;

/**
 * Computes the HMAC header values: the body hash, the auth key built from the key and a nonce, and
 * the HMAC-SHA256 signature of the string to sign.
 */
public class HMACHeader extends BaseHMACHeader
{
    public byte[] keyBytes = null;
    public Object body = null;
    public String bodyHash = null;    
    public OpenSSLCryptUtil cryptoUtil;

    /**
     *
     * @return base 64 SHA-256 hash or an empty string if request body is empty.
     */
    @Override
    public String getSecretKey()
    {
        byte[] secretBytes;

        try{
            // Only a non-empty byte[] or a File is hashed. An empty array, null or any other type
            // gives "", and a hashing failure is logged and also gives "".
            if(body instanceof byte[]) {
                secretBytes = (byte[])body;
                if(secretBytes.length > 0)
                    return sha256Base64(secretBytes);
            }
            else if(body instanceof File)
                return fileSha256Base64((File)body);
            else
                return "";
        }
        catch(Exception e)
        {
            Logger.errorNoTagWithThrowable("Borked the SHA256 Encoding", e);
        }
        return "";
    }

    /**
     * Build the auth key: Base 64 SHA-256 of "key:nonce", followed by ":nonce".
     *
     * @return Signature Authentication key.
     */
    @Override
    public String getAuthKey()
    {
        // UUID Nonce, used in the signature.
        final String uuid = newNonce();
        byte[] b;
        try{
            // The key bytes are decoded with the platform default charset and trimmed. With key
            // "abc" and nonce "N", "abc:N" is hashed and the result is "hash:N".
            b = String.format("%s:%s", new String(keyBytes).trim(), uuid).getBytes();
            // Drop the Base 64 Signature on the uuid as well and send it on up
            return String.format("%s:%s", sha256Base64(b), uuid);
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    public static int constantZero()
    {
        return 0;
    }


    public static int constantTwo()
    {
        return 2;
    }


    public static int constantThirtySix()
    {
        return 36;
    }


    public static int constantOne()
    {
        return 1;
    }


    /**
     * HMAC-SHA256 signature of the string to sign.
     *
     * @return the Base 64 signature, or an empty string on failure.
     */
    @Override
    public String getSignature()
    {
        String retVal = "";

        Logger.debugNoTag("Get request header");
        
        try {
            // The string to sign is encoded as UTF-8. Any failure is logged and leaves the
            // signature as "".
            retVal = hmacSha256(buildMessageToHash().getBytes("UTF-8"), keyBytes);

        } catch (Exception e) {
            Logger.errorNoTagWithThrowable("The SHA256 Broke somehow. You should have a look.", e);
        }
        return retVal;
    }

    /**
     * Sign a string
     *
     * @param dataToSign
     *            The data to sign.
     * @param hmacSha256Key
     *            The key to use in the hmac.
     * @return A base64 string
     * @throws java.io.UnsupportedEncodingException expected charset.
     * @throws java.security.NoSuchAlgorithmException expected algorithm.
     * @throws java.security.InvalidKeyException invalid hmac key.
     */
    public final String hmacSha256(byte[] dataToSign, byte[] hmacSha256Key) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException
    {
        final byte[] base64Bytes;
        final String signature;
        base64Bytes = cryptoUtil.generateHMACSHA256(dataToSign, hmacSha256Key);
        signature = new String(Base64.encode(base64Bytes, Base64.NO_WRAP));
        return signature;
    }

    /**
     * Create a random uuid used once in the signature
     *
     * @return uuid
     */
    @VisibleForTesting
    public String newNonce()
    {
        final UUID uuid = UUID.randomUUID();
        try{
            // 36 * 37 is 1332, which is even, so this guard never returns null.
            if (constantThirtySix() * (constantThirtySix() + constantOne()) % constantTwo() != constantZero())
                return null;

            return uuid.toString();
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    public void initialize(byte[] key, String groupID, String deviceUID)
    {
        Preconditions.checkNotEmpty(deviceUID);
        Preconditions.checkNotEmpty(groupID);
        try {
            // The crypto util has to be set before any hashing, and setCryptoUtil can replace it
            // later.
            cryptoUtil = OpenSSLCryptUtil.getInstance();
        }
        catch(Exception e)
        {
            throw e;
        }
        // A null key becomes an empty array, so getRealm and isBodyRequired see a length of 0
        // instead of null.
        keyBytes = (key == null) ? new byte[]{} : key;
        // groupId is never left null, so isBodyRequired can call length() on it.
        mGroupId = (groupID != null) ? groupID : "";
        mDeviceUid = deviceUID;
        mDeviceUidLine = String.format(mDeviceUidFormat, deviceUID);
    }

    public final String sha256Base64(byte[] data)
    {
        if(constantThirtySix() * (constantThirtySix()+constantOne() )%constantTwo()!= constantZero())
            return null;
        return new String(Base64.encode(cryptoUtil.generateSHA256(data), Base64.NO_WRAP));
    }

    public final String fileSha256Base64(File file) throws IOException
    {
        // The file is read from disk for hashing, and an IOException propagates to getSecretKey,
        // which logs it and returns "".
        byte[] hash = cryptoUtil.generateFileHash(file, OpenSSLHashAlgorithms.FIPS_SHA_256);
        return new String(Base64.encode(hash, Base64.NO_WRAP));
    }

    /**
     * @param cryptoUtils - what to use as our crypto util
     */
    @VisibleForTesting
    public void setCryptoUtil(OpenSSLCryptUtil cryptoUtils)
    {
        this.cryptoUtil = cryptoUtils;
    }

    @Override
    public String getBody()
    {
        // A hash given through setHeader takes precedence over hashing the body, and passing null
        // there makes getBody hash the body again.
        if(bodyHash == null)
            return getSecretKey();

        return bodyHash;
    }

    @Override
    public String getRealm()
    {
        // The realm is the same trimmed key text that goes into the auth key.
        return new String(keyBytes).trim();
    }

    @Override
    public boolean isBodyRequired()
    {
        // A body is required only when both a key and a group are non-empty.
        if (keyBytes != null)
            return (keyBytes.length > 0 && mGroupId.length() > 0);

        return false;
    }

    @Override
    public void setBody(Object bdy)
    {
        if(constantThirtySix() * (constantThirtySix()+constantOne() )%constantTwo()!= constantZero())
            return;

        body = bdy;
    }

    @Override
    public void setBodyWithType(Object bdy, String type)
    {
        try{
            // The body is stored even when the type is null, and a null type becomes "".
            body = bdy;
            type = (type != null) ? type : "";
            if(constantThirtySix() * (constantThirtySix()+constantOne() )%constantTwo()!= constantZero())
            {
                return;
            }
            mContentType = type;
        }
        catch(Exception e)
        {
            throw e;
        }

        if(constantThirtySix() * (constantThirtySix()+constantOne() )%constantTwo()!= constantZero())
            return;
    }

    @Override
    public void setHeader(String bodyHash, String contentType)
    {
        try{
            this.bodyHash = bodyHash;
        }
        catch(Exception e)
        {
            throw e;
        }

        contentType = (contentType != null) ? contentType : "";
        this.mContentType = contentType;
    }

    @Override
    public void setResource(String object)
    {
        if(constantThirtySix() * (constantThirtySix()+constantOne() )%constantTwo()!= constantZero())
            return;

        // A null resource becomes "".
        mResource = (object != null) ? object : "";
    }

    @Override
    public void setVerb(String verb)
    {
        verb = (verb != null) ? verb : "";
        mHttpVerb = verb;
    }

    /**
     * @param key - The secret key for the hmac
     * @param groupID - The group
     * @param deviceUID - The device's uid header to use
     * @param contentEncoding - The content encoding header value
     * @param contentLanguage - The content language header value
     * @param contentType - The content type header value
     * @param ifModifiedSince - The If-Modified-Since header value
     * @param ifMatch - The If-Match header value
     * @param ifNoneMatch - The If-None-Match header value
     * @param ifUnmodifiedSince - The If-Unmodified-Since header value
     * @param range - The Range header value
     */
    public HMACHeader(byte[] key, String groupID, String deviceUID, String contentEncoding, String contentLanguage,
        String contentType, String ifModifiedSince, String ifMatch, String ifNoneMatch, String ifUnmodifiedSince, String range){
        super(groupID, deviceUID, contentEncoding, contentLanguage, contentType, ifModifiedSince, ifMatch, ifNoneMatch, ifUnmodifiedSince, range);
        initialize(key, groupID, deviceUID);
    }

    /**
     * Constructor for HMACHeader which accepts the key as bytes
     * @param keyBytes the secret key for the hmac
     * @param groupID the group
     * @param deviceUID device's uid header to use
     */
    public HMACHeader(byte[] keyBytes, String groupID, String deviceUID) {
        super(groupID, deviceUID);
        initialize(keyBytes, groupID, deviceUID);
    }

    /**
      * @param base64Secret the secret key
      * @param groupID the group
      * @param deviceUID device's uid header to use
      */
    public HMACHeader(String base64Secret, String groupID, String deviceUID)
    {
        super(groupID, deviceUID);
        // The characters of the Base64 string are used as the key bytes directly; they are not
        // decoded.
        initialize(base64Secret.getBytes(), groupID, deviceUID);
    }

    /**
     * Builder for HMACHeader.
     * The group and the device UID must not be empty.
     */
    public static class Builder
    {
        public byte[] key;
        public String contentEncoding;
        public String contentLanguage;
        public String contentType;
        public String deviceUID;
        public String group;
        public String ifMatch;
        public String ifModifiedSince;
        public String ifNoneMatch;
        public String ifUnmodifiedSince;
        public String range;

        /**
         * A key left unset becomes an empty key, but an empty group or device UID is rejected by
         * initialize.
         */
        public HMACHeader build()
        {
            return new HMACHeader(key, group, deviceUID, contentEncoding, contentLanguage, contentType, ifModifiedSince,
                    ifMatch, ifNoneMatch, ifUnmodifiedSince, range);
        }

        public Builder setContentEncoding(String contentEncoding)
        {
            this.contentEncoding = contentEncoding;
            return this;
        }

        public Builder setContentLanguage(String contentLanguage)
        {
            this.contentLanguage = contentLanguage;
            return this;
        }

        public Builder setContentType(String contentType)
        {
            this.contentType = contentType;
            return this;
        }

        public Builder setDeviceUID(String uid)
        {
            this.deviceUID = uid;
            return this;
        }

        public Builder setGroup(String group)
        {
            this.group = group;
            return this;
        }

        public Builder setIfMatch(String ifMatch)
        {
            this.ifMatch = ifMatch;
            return this;
        }

        public Builder setIfModifiedSince(String ifModifiedSince)
        {
            this.ifModifiedSince = ifModifiedSince;
            return this;
        }

        public Builder setIfNoneMatch(String ifNoneMatch)
        {
            this.ifNoneMatch = ifNoneMatch;
            return this;
        }

        public Builder setIfUnmodifiedSince(String ifUnmodifiedSince)
        {
            this.ifUnmodifiedSince = ifUnmodifiedSince;
            return this;
        }

        public Builder setKey(byte[] key)
        {
            this.key = key;
            return this;
        }

        public Builder setRange(String range)
        {
            this.range = range;
            return this;
        }
    }
}
