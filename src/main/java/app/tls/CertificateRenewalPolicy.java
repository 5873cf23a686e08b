/*
 * Holds three rotation settings for a client certificate: a before-expiry period, a minimum
 * validity period, both in milliseconds, and an integer percentage. Callers create a Builder,
 * which starts from the class defaults, override any setting through its chaining setters, and
 * call build to get a policy. The built policy's fields stay public and mutable. Equality and
 * hashing look only at the before-expiry period and the percentage.
 */
package app.tls;

public class CertificateRenewalPolicy {
    // 90 days in milliseconds
    public static final long DEFAULT_ROTATE_CERT_BEFORE_EXP_MILLIS = 7776000000L;
    // 180 days in milliseconds
    public static final long DEFAULT_MIN_CERT_VALIDITY_PERIOD_MILLIS = 15552000000L;
    public static final int DEFAULT_ROTATE_PERCENTAGE = 67;

    public long minCertValidityPeriodMillis;
    public long rotateCertBeforeExpMillis;
    public int rotatePercentage;

    /**
     * Copies the builder's three values, so later calls on the same builder do not change a policy
     * already built.
     */
    public CertificateRenewalPolicy(Builder builder) {
        rotateCertBeforeExpMillis = builder.rotateCertBeforeExpMillis;
        rotatePercentage = builder.rotatePercentage;
        minCertValidityPeriodMillis = builder.minCertValidityPeriodMillis;
    }

    public long getMinCertValidityPeriodMillis() {
        return minCertValidityPeriodMillis;
    }

    public long getRotateCertBeforeExpMillis() {
        return rotateCertBeforeExpMillis;
    }

    /**
     * Widens the stored int to float, so the default comes back as 67.0f.
     */
    public float getRotatePercentage() {
        return rotatePercentage;
    }

    public static class Builder {
        public long rotateCertBeforeExpMillis;
        public int rotatePercentage;
        public long minCertValidityPeriodMillis;

        public Builder() {
            rotateCertBeforeExpMillis = DEFAULT_ROTATE_CERT_BEFORE_EXP_MILLIS;
            rotatePercentage = DEFAULT_ROTATE_PERCENTAGE;
            minCertValidityPeriodMillis = DEFAULT_MIN_CERT_VALIDITY_PERIOD_MILLIS;
        }

        /**
         * Each call makes a new policy from the builder's current values, so one builder can
         * produce several policies with different settings between calls.
         */
        public CertificateRenewalPolicy build() {
            return new CertificateRenewalPolicy(this);
        }

        /**
         * Overrides the default minimum certificate validity period
         *
         * @param minimumCertValidityPeriodMillis The new validity period, in milliseconds
         */
        public Builder setMinCertValidityPeriodMillis(long minimumCertValidityPeriodMillis) {
            this.minCertValidityPeriodMillis = minimumCertValidityPeriodMillis;
            return this;
        }

        /**
         * Overrides the default rotate certificate before expiry period
         *
         * @param rotateCertB4ExpMillis The new rotate certificate before expiry period, in milliseconds
         */
        public Builder setRotateCertBeforeExpMillis(long rotateCertB4ExpMillis) {
            this.rotateCertBeforeExpMillis = rotateCertB4ExpMillis;
            return this;
        }

        /**
         * Overrides the default rotate percentage
         *
         * @param rotatePercentage the new rotate percentage
         */
        public Builder setRotatePercentage(int rotatePercentage) {
            this.rotatePercentage = rotatePercentage;
            return this;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain policy.
        if (obj == null || getClass() != obj.getClass())
            return false;
        // minCertValidityPeriodMillis takes no part, so two policies that differ only there are
        // equal; hashCode leaves it out as well, which keeps the two consistent.
        return this.rotateCertBeforeExpMillis == ((CertificateRenewalPolicy) obj).rotateCertBeforeExpMillis
                && this.rotatePercentage == ((CertificateRenewalPolicy) obj).rotatePercentage;
    }

    @Override
    public int hashCode() {
        // Folds the long into an int by XORing its high and low 32-bit halves; for the default
        // 7776000000 that is 1 XOR 0xCF7C5800 = 0xCF7C5801. The result is then multiplied by 31
        // with int overflow, and the percentage is added.
        return ((int) (this.rotateCertBeforeExpMillis ^ (this.rotateCertBeforeExpMillis >>> 32))) * 31
                + this.rotatePercentage;
    }

    @Override
    public String toString() {
        return "CertificateRenewalPolicy{" + "rotateCertBeforeExpMillis=" + rotateCertBeforeExpMillis
                + ", minCertValidityPeriodMillis=" + minCertValidityPeriodMillis
                + ", rotatePercentage=" + rotatePercentage + '}';
    }
}
