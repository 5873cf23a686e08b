/*
 * Holds the settings for one SCEP enrollment: the URL, challenge and subject name that every
 * instance needs, plus an optional subject alternative name, key usage flags, key size and key
 * type. Instances can only be made through Builder, because the constructor is private. The
 * Builder constructor takes the three required values, and its setters override the defaults.
 * build copies the builder's current fields into a new model that has no setters, so later setter
 * calls do not change models already built.
 */
package com.lanrilor.sdk.certificate.scep;

import androidx.annotation.NonNull;

public class SCEPEnrollmentDataModel {

    private String enrollmentUrl;
    private String challenge;
    private String subjectName;
    private String subjectAlternativeName;
    private int keyUsageFlags;
    private int keySize;
    private String keyType;

    /** Builder class for SCEPEnrollmentDataModel */
    public static class Builder {

        private String enrollmentUrl;
        private String challenge;
        private String subjectName;
        /**
         * Defaults used when no setter is called: an empty alternative name, key usage flags 0, a
         * key size of 2048 and key type RSA.
         */
        private String subjectAlternativeName = "";
        private int keyUsageFlags = 0;
        private int keySize = 2048;
        private String keyType = "RSA";

        /**
         * Values are stored as given; none is checked for null or empty.
         */
        public Builder(String enrollmentUrl,
                       String challenge,
                       String subjectName) {
            this.enrollmentUrl = enrollmentUrl;
            this.challenge = challenge;
            this.subjectName = subjectName;
        }

        /**
         * Can be called more than once, and each call returns a new model built from the current
         * values; for example, build, then setKeySize(4096), then build again gives two models
         * with key sizes 2048 and 4096.
         */
        public SCEPEnrollmentDataModel build() {
            return new SCEPEnrollmentDataModel(enrollmentUrl,
                    challenge,
                    subjectName,
                    subjectAlternativeName,
                    keyUsageFlags,
                    keySize,
                    keyType);
        }

        /**
         * Each setter returns this, so calls can be chained before build.
         */
        public Builder setKeySize(int keySize) {
            this.keySize = keySize;
            return this;
        }

        public Builder setKeyType(String keyType) {
            this.keyType = keyType;
            return this;
        }

        public Builder setKeyUsageFlags(int keyUsageFlags) {
            this.keyUsageFlags = keyUsageFlags;
            return this;
        }

        /**
         * Replaces the empty-string default; passing null stores null.
         */
        public Builder setSubjectAlternativeName(String subjectAlternativeName) {
            this.subjectAlternativeName = subjectAlternativeName;
            return this;
        }
    }

    private SCEPEnrollmentDataModel(String enrollmentUrl,
                                    String challenge,
                                    String subjectName,
                                    String subjectAlternativeName,
                                    int keyUsageFlags,
                                    int keySize,
                                    String keyType) {

        this.enrollmentUrl = enrollmentUrl;
        this.challenge = challenge;
        this.subjectName = subjectName;
        this.subjectAlternativeName = subjectAlternativeName;
        this.keyUsageFlags = keyUsageFlags;
        this.keySize = keySize;
        this.keyType = keyType;
    }

    @NonNull
    public String getChallenge() {
        return challenge;
    }

    @NonNull
    public String getEnrollmentUrl() {
        return enrollmentUrl;
    }

    public int getKeySize() {
        return keySize;
    }

    public String getKeyType() {
        return keyType;
    }

    @NonNull
    public int getKeyUsageFlags() {
        return keyUsageFlags;
    }

    @NonNull
    public String getSubjectAlternativeName() {
        return subjectAlternativeName;
    }

    @NonNull
    public String getSubjectName() {
        return subjectName;
    }
}
