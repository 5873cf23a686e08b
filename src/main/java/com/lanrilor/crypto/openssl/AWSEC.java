package com.lanrilor.crypto.openssl;

import com.lanrilor.core.LanriLorDevice;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;
import codec.CharKeyA;
import codec.CharKeyB;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import crypto.CryptoHelper;

/**
 * Parsed form of an AWSEC encrypted file. Multi-byte header fields are little-endian. Status
 * starts as OK and changes only when parsing fails.
 */
public class AWSEC {


    /**
     * This enum is specific to having a checklist of different statuses possible as a result of any of the parsing of the
     * *.enc file.
     */
    public enum Status {
        OK,
        ENC_FILE_NOT_FOUND,
        HEADER_FORMAT_INCORRECT,
        HEADERS_NOT_MATCH,
        UNKNOWN
    }

    /**
     * This holds the AWSEC specific hash algorithm information. It allows the encapsulation
     * of information regarding a hashing algorithm.
     */

    public enum AWSECHashAlgorithmType {
        SHA256(0x45,        "SHA-256"),
        SHA512(0x51,        "SHA-512"),
        KECCAK(0xaf,        "keccak"),
        BCRYPT(0xb5,        "bcrypt");

        /**The numeric enumeration value*/
        public final int code;

        /**The corresponding string value*/
        public final String label;

        /**
         * Constructor for instance creations
         * @param label the corresponding string value for the enumerated representation
         * @param code the numeric enumeration value of this AWSEC Hash Algorithm Type
         */
        AWSECHashAlgorithmType(int code, String label){
            this.code = code;
            this.label = label;
        }


        /**
         * This function reads in the hashing algorithm type and returns a String
         * representing its label. Any code other than the SHA-512 one yields the SHA-256 label.
         *
         * @param keyHashAlgo short representing the code of the hashing algorithm in the expected list
         * @return a string holding the SHA-512 label for its code, else the SHA-256 label
         */
        public static String nameOf(short keyHashAlgo){
            String outputString;
            // The short widens to int for the comparison, so only 0x45 and 0x51 are recognised
            // here.
            if(keyHashAlgo == SHA256.code){
                outputString = SHA256.label;
            }
            else if(keyHashAlgo == SHA512.code){
                outputString = SHA512.label;
            }
            else{
                outputString = SHA256.label;
            }
            return outputString;
        }

    }



    /** This holds the AWSEC specific padding format information encapsulation. It allows encapsulation of
     *  the padding format information or execution method
     */
    public enum AWSECPaddingType {
        PKCS7(0x01,   "PKCS7"),
        ZeroByte(0x02,    "NO PADDING"),
        X923(0x03,    "X923");

        /**The numeric enumeration value*/
        public final int code;

        /**The corresponding string value*/
        public final String label;


        /** Constructor for objects of this class*/
        AWSECPaddingType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * This method returns the corresponding AWSEC padding label in a String format of the short value of the
         * AWSEC padding code stored in the AWSEC file
         * @param paddingMethod short code read from the AES file
         * @return String representing the name of the supported corresponding AWSECPaddingType
         */
        public static String nameOf(short paddingMethod){
            String outputString;
            // Any other code, including 0, yields the PKCS7 label.
            if(paddingMethod == ZeroByte.code){
                outputString = ZeroByte.label;
            }
            else if(paddingMethod == X923.code){
                outputString = X923.label;
            }
            else{
                outputString = PKCS7.label;
            }
            return outputString;
        }

    }



    /** Absolute Byte representation of the AWSEC file header*/
    public final static byte[] expectedHeader = LanriLorDevice.getSeedValue(StringDecryptor.decode("A1C<D6*;EI;;INB",
            (char) (CharKeyA.keyValue() ^ 0x3b4528e3),
            (char) (CharKeyD.keyCode() ^ 0x16e3ba34),
            (char) (CharKeyD.keyCode() ^ 0x16e3ba91)));

    public short headerLength;
    public short version;
    public long fileSize;
    public short mimeLength;
    public short algorithm;
    public short encKeyLength;
    public short paddingType;
    public short keyHashAlgorithm;
    public short keyHashSize;
    public short ivSize;
    public int permissionMask;
    public String mimeType;
    public String keyHashValue;
    public byte[] ivValue;
    public byte[] encryptedBytes;
    public Status status;


    public AWSEC() {
        status = Status.OK;
    }

    /**
     * Parses an AWSEC encrypted file.
     *
     * @param awsecEncFile AES specific encrypted file
     * @return resulting AWSEC object
     */
    public static AWSEC parse(File awsecEncFile) {
        // Never throws; failures are reported through status, and fields read before the failure
        // keep their values. Fixed layout in bytes: magic 0-15, header length 16-17, version
        // 18-19, file size 20-27, mime length 28-29, algorithm 30-31, encrypted key length 32-33,
        // padding 34-35, key hash algorithm 36-37, key hash size 38-39, IV size 40-41, permission
        // mask 42-45. Mime text, key hash and IV follow from byte 46, in that order.
        AWSEC awsec = new AWSEC();
        try {
            RandomAccessFile fileHandler = new RandomAccessFile(awsecEncFile, StringDecryptor.decode("Y", (char) (CharKeyB.keyBits() ^ 0xfa18564f), (char) (CharKeyA.keyValue() ^ 0x3b4528da), (char) (XorConstantsC.constant() ^ 0xbd6167fa)));
            int fileLength = (int) fileHandler.length();
            byte fileHolder[] = new byte[fileLength];
            fileHandler.read(fileHolder);
            fileHandler.close();// Close the file reader

            //HEADER of length = 16 bytes
            //get byte array from header
            byte[] headerBytes = new byte[16];
            // headerByteChecker is the shared read cursor and every later loop advances it, so
            // fields must be read in file order. A file under 16 bytes fails here with an index
            // error and ends as UNKNOWN.
            int headerByteChecker = 0;
            for (int headerBytePointer = 0; headerBytePointer < 16; headerBytePointer++, headerByteChecker++) {
                headerBytes[headerByteChecker] = fileHolder[headerBytePointer];
            }
            // BigInteger drops leading zero bytes, prints lowercase digits and prefixes a minus
            // sign when the first byte's top bit is set. expectedHeader must hold exactly that
            // text.
            String headerValue = new BigInteger(headerBytes).toString(16);//get header hex value
            // On a mismatch every other field keeps its default value.
            if (!headerMatches(headerValue)) {
                awsec.setStatus(Status.HEADERS_NOT_MATCH);
                return awsec;
            }
            // Header Length = 2 bytes
            byte[] headerLenBytes = new byte[2];
            int headerByteCheckerHeaderLen = 0;
            for (int headerByteCheckerHeader = 0; headerByteCheckerHeader < 2; headerByteCheckerHeader++, headerByteChecker++, headerByteCheckerHeaderLen++) {
                headerLenBytes[headerByteCheckerHeaderLen] = fileHolder[headerByteChecker];
            }
            ByteBuffer bufferHeaderLength = ByteBuffer.wrap(headerLenBytes);
            // Low byte comes first: bytes 0x67 0x00 give a header length of 103.
            bufferHeaderLength.order(ByteOrder.LITTLE_ENDIAN);//reverse the bytes to get header length
            short headerLen = bufferHeaderLength.getShort();
            awsec.setHeaderLength(headerLen);//sets the header length
            // Version = 2 bytes
            byte[] verBytes = new byte[2];
            int headerByteCheckerVersion = 0;
            for (int headerByteCheckerCurrentVersion = 0; headerByteCheckerCurrentVersion < 2; headerByteCheckerCurrentVersion++, headerByteChecker++, headerByteCheckerVersion++) {
                verBytes[headerByteCheckerVersion] = fileHolder[headerByteChecker];
            }
            ByteBuffer bufferVersion = ByteBuffer.wrap(verBytes);
            bufferVersion.order(ByteOrder.LITTLE_ENDIAN);
            short version = bufferVersion.getShort();
            awsec.setVersion(version);
            // File Size = 8 bytes
            byte[] fileSizeBytes = new byte[8];
            int headerByteCheckerFileSize = 0;
            for (int headerByteCheckerFile = 0; headerByteCheckerFile < 8; headerByteCheckerFile++, headerByteChecker++, headerByteCheckerFileSize++) {
                fileSizeBytes[headerByteCheckerFileSize] = fileHolder[headerByteChecker];
            }
            ByteBuffer bufferFileSize = ByteBuffer.wrap(fileSizeBytes);
            bufferFileSize.order(ByteOrder.LITTLE_ENDIAN);
            long fileSize = bufferFileSize.getLong();
            awsec.setFileSize(fileSize);

            // Mime Length = 2 bytes
            byte[] mimeLenBytes = new byte[2];
            int headerByteCheckerMimeLen = 0;
            for (int headerByteCheckerCurrentMimeLen = 0; headerByteCheckerCurrentMimeLen < 2; headerByteCheckerCurrentMimeLen++, headerByteChecker++, headerByteCheckerMimeLen++) {
                mimeLenBytes[headerByteCheckerMimeLen] = fileHolder[headerByteChecker];
            }
            ByteBuffer bufferMimeLength = ByteBuffer.wrap(mimeLenBytes);
            bufferMimeLength.order(ByteOrder.LITTLE_ENDIAN);
            short mimeLen = bufferMimeLength.getShort();
            awsec.setMimeLength(mimeLen);

            // Algorithm = 2 bytes
            byte[] algorithmBytes = new byte[2];
            int headerByteCheckerAlgo = 0;
            for (int headerByteCheckerCurrentAlgo = 0; headerByteCheckerCurrentAlgo < 2; headerByteCheckerCurrentAlgo++, headerByteChecker++, headerByteCheckerAlgo++) {
                algorithmBytes[headerByteCheckerAlgo] = fileHolder[headerByteChecker];
            }
            ByteBuffer bufferAlgorithm = ByteBuffer.wrap(algorithmBytes);
            bufferAlgorithm.order(ByteOrder.LITTLE_ENDIAN);
            short algorithm = bufferAlgorithm.getShort();
            awsec.setAlgorithm(algorithm);

            // Encrypted Key Length = 2 byte
            byte[] encKeyLenBytes = new byte[2];
            int headerByteCheckerEncKeyLen = 0;
            for (int headerByteCheckerCurrentEncKeyLen = 0; headerByteCheckerCurrentEncKeyLen < 2; headerByteCheckerCurrentEncKeyLen++, headerByteChecker++, headerByteCheckerEncKeyLen++) {
                encKeyLenBytes[headerByteCheckerEncKeyLen] = fileHolder[headerByteChecker];
            }
            ByteBuffer bufferEncKeyLen = ByteBuffer.wrap(encKeyLenBytes);
            bufferEncKeyLen.order(ByteOrder.LITTLE_ENDIAN);
            short encKeyLen = bufferEncKeyLen.getShort();
            awsec.setEncKeyLength(encKeyLen);

            // PaddingType = 2 byte
            byte[] paddingBytes = new byte[2];
            int headerByteCheckerPadding = 0;
            for (int headerByteCheckerCurrentPadding = 0; headerByteCheckerCurrentPadding < 2; headerByteCheckerCurrentPadding++, headerByteChecker++, headerByteCheckerPadding++) {
                paddingBytes[headerByteCheckerPadding] = fileHolder[headerByteChecker];
            }
            ByteBuffer bufferPadding = ByteBuffer.wrap(paddingBytes);
            bufferPadding.order(ByteOrder.LITTLE_ENDIAN);
            short paddingType = bufferPadding.getShort();
            awsec.setPaddingType(paddingType);

            // KeyHashAlgorithm = 2 byte
            byte[] keyhashAlgBytes = new byte[2];
            int headerByteCheckerKeyHashAlg = 0;
            for (int headerByteCheckerCurrentKeyHashAlg = 0; headerByteCheckerCurrentKeyHashAlg < 2; headerByteCheckerCurrentKeyHashAlg++, headerByteChecker++, headerByteCheckerKeyHashAlg++) {
                keyhashAlgBytes[headerByteCheckerKeyHashAlg] = fileHolder[headerByteChecker];
            }
            ByteBuffer bufferKeyHashAlg = ByteBuffer.wrap(keyhashAlgBytes);
            bufferKeyHashAlg.order(ByteOrder.LITTLE_ENDIAN);
            short keyHashAlg = bufferKeyHashAlg.getShort();
            awsec.setKeyHashAlgorithm(keyHashAlg);

            // KeyHashSize = 2 byte
            byte[] keyhashSizeBytes = new byte[2];
            int headerByteCheckerKeyHashSize = 0;
            for (int headerByteCheckerCurrentKeyHashSize = 0; headerByteCheckerCurrentKeyHashSize < 2; headerByteCheckerCurrentKeyHashSize++, headerByteChecker++, headerByteCheckerKeyHashSize++) {
                keyhashSizeBytes[headerByteCheckerKeyHashSize] = fileHolder[headerByteChecker];
            }
            ByteBuffer bufferKeyHashSize = ByteBuffer.wrap(keyhashSizeBytes);
            bufferKeyHashSize.order(ByteOrder.LITTLE_ENDIAN);
            short bufferSizeKeyHash = bufferKeyHashSize.getShort();
            awsec.setKeyHashSize(bufferSizeKeyHash);

            // IV Size = 2 byte
            byte[] ivSizeBytes = new byte[2];
            int headerByteCheckerIVSize = 0;
            for (int headerByteCheckerCurrentIVSize = 0; headerByteCheckerCurrentIVSize < 2; headerByteCheckerCurrentIVSize++, headerByteChecker++, headerByteCheckerIVSize++) {
                ivSizeBytes[headerByteCheckerIVSize] = fileHolder[headerByteChecker];
            }
            ByteBuffer bufferIVSize = ByteBuffer.wrap(ivSizeBytes);
            bufferIVSize.order(ByteOrder.LITTLE_ENDIAN);
            short bufferSizeIV = bufferIVSize.getShort();
            awsec.setIvSize(bufferSizeIV);

            // Permission Mask = 4byte
            byte[] permsMaskBytes = new byte[4];
            int headerByteCheckerPermsMask = 0;
            for (int headerByteCheckerCurrentPermsMask = 0; headerByteCheckerCurrentPermsMask < 4; headerByteCheckerCurrentPermsMask++, headerByteChecker++, headerByteCheckerPermsMask++) {
                permsMaskBytes[headerByteCheckerPermsMask] = fileHolder[headerByteChecker];
            }

            // Retrieve the mime label
            byte[] mimeTypeBytes = new byte[awsec.getMimeLength()];
            int headerByteCheckerMimeType = 0;
            for (int headerByteCheckerCurrentMimeType = 0; headerByteCheckerCurrentMimeType < awsec.getMimeLength(); headerByteCheckerCurrentMimeType++, headerByteChecker++, headerByteCheckerMimeType++) {
                mimeTypeBytes[headerByteCheckerMimeType] = fileHolder[headerByteChecker];
            }
            // Decoded with the platform default charset.
            String mime = new String(mimeTypeBytes);// get the mime value
            awsec.setMimeType(mime);

            // Retrieve the key hash value
            byte[] keyHashBytes = new byte[awsec.getKeyHashSize()];
            int headerByteCheckerKeyHash = 0;
            for (int headerByteCheckerCurrentKeyHash = 0; headerByteCheckerCurrentKeyHash < awsec.getKeyHashSize(); headerByteCheckerCurrentKeyHash++, headerByteChecker++, headerByteCheckerKeyHash++) {
                keyHashBytes[headerByteCheckerKeyHash] = fileHolder[headerByteChecker];
            }
            // The raw keyHashBytes are still needed by computeMask at the end. Only the
            // computeKeyHash result is stored.
            String keyHash = CryptoHelper.computeKeyHash(keyHashBytes);//get the key hash value
            awsec.setKeyHashValue(keyHash);

            // Retrieve the initialization vector value
            byte[] ivBytes = new byte[awsec.getIvSize()];
            int headerByteCheckerIV = 0;
            for (int headerByteCheckerCurrentIV = 0; headerByteCheckerCurrentIV < awsec.getIvSize(); headerByteCheckerCurrentIV++, headerByteChecker++, headerByteCheckerIV++) {
                ivBytes[headerByteCheckerIV] = fileHolder[headerByteChecker];
            }

            awsec.setIvValue(ivBytes);

            // Retrieve the encrypted packet
            int encryptedSize = fileLength - awsec.getHeaderLength();
            headerByteChecker = awsec.getHeaderLength();
            byte[] encryptedBytes = new byte[encryptedSize];
            int headerByteCheckerEncrypted = 0;
            for (int headerByteCheckerCurrentEncrypted = 0; headerByteCheckerCurrentEncrypted < encryptedSize; headerByteCheckerCurrentEncrypted++, headerByteChecker++, headerByteCheckerEncrypted++) {
                encryptedBytes[headerByteCheckerEncrypted] = fileHolder[headerByteChecker];
            }
            awsec.setEncryptedBytes(encryptedBytes);//set encrypted bytes

            // computeMask must return at least 4 bytes, or getInt throws BufferUnderflowException
            // and parse ends as UNKNOWN.
            byte[] decryptedMasK = CryptoHelper.computeMask(keyHashBytes, permsMaskBytes);
            ByteBuffer bufferForMask = ByteBuffer.wrap(decryptedMasK);
            bufferForMask.order(ByteOrder.LITTLE_ENDIAN);
            awsec.setPermissionMask(bufferForMask.getInt());
            return awsec;
        } catch (FileNotFoundException e) {
            awsec.setStatus(Status.ENC_FILE_NOT_FOUND);
            return awsec;
        } catch (IOException e) {
            awsec.setStatus(Status.HEADER_FORMAT_INCORRECT);
            return awsec;
        } catch (Exception e) {
            awsec.setStatus(Status.UNKNOWN);
            return awsec;
        }
    }

    public short getHeaderLength() {
        return headerLength;
    }

    public short getVersion() {
        return version;
    }

    public short getAlgorithm() {
        return algorithm;
    }

    public short getEncKeyLength() {
        return encKeyLength;
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter this object.
     */
    public byte[] getEncryptedBytes() {
        return encryptedBytes;
    }

    public long getFileSize() {
        return fileSize;
    }

    public short getIvSize() {
        return ivSize;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getIvValue() {
        return ivValue;
    }

    public short getKeyHashAlgorithm() {
        return keyHashAlgorithm;
    }

    public short getKeyHashSize() {
        return keyHashSize;
    }

    public String getKeyHashValue() {
        return keyHashValue;
    }

    public short getMimeLength() {
        return mimeLength;
    }

    public String getMimeType() {
        return mimeType;
    }

    public short getPaddingType() {
        return paddingType;
    }

    public int getPermissionMask() {
        return permissionMask;
    }

    public Status getStatus() {
        return status;
    }

    public void setHeaderLength(short awsecHeaderLength) {
        headerLength = awsecHeaderLength;
    }

    public void setVersion(short awsecVersion) {
        version = awsecVersion;
    }

    public void setAlgorithm(short algorithm) {
        this.algorithm = algorithm;
    }

    public void setEncKeyLength(short encKeyLength) {
        this.encKeyLength = encKeyLength;
    }

    public void setEncryptedBytes(byte[] encryptedByte) {
        encryptedBytes = encryptedByte;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setIvSize(short ivSize) {
        this.ivSize = ivSize;
    }

    public void setIvValue(byte[] ivValue) {
        this.ivValue = ivValue;
    }

    public void setKeyHashAlgorithm(short keyHashAlgorithm) {
        this.keyHashAlgorithm = keyHashAlgorithm;
    }

    public void setKeyHashSize(short keyHashSize) {
        this.keyHashSize = keyHashSize;
    }

    public void setKeyHashValue(String keyHashValue) {
        this.keyHashValue = keyHashValue;
    }

    public void setMimeLength(short mimeLength) {
        this.mimeLength = mimeLength;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPaddingType(short paddingType) {
        this.paddingType = paddingType;
    }

    public void setPermissionMask(int permissionMask) {
        this.permissionMask = permissionMask;
    }

    public void setStatus(Status mResultStatus) {
        status = mResultStatus;
    }

    /**
     * checks whether the hex of the byte buffer of the header passed in
     * is the same as the expectedHeaders
     * Here the algorithm depends on knowing that the value passed in is a hex string
     *
     * @param hexStringCandidate the String that is going to be checked
     * @return true if equal with the expected header
     * false if otherwise
     */
    public static boolean headerMatches(String hexStringCandidate) {
        // Uses the default charset, so the expected header bytes must decode to the same hex text
        // that parse builds.
        String echeckHeader = new String(expectedHeader, Charset.defaultCharset());
        return echeckHeader.equals(hexStringCandidate);
    }
}
