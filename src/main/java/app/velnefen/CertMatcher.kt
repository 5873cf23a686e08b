package app.velnefen

/**
 * Abstract definition of a method that decides whether to allow or deny a certificate.
 */
internal abstract class CertMatcher {
    /**
     * Allow or deny the specified certificate.
     *
     * @param certBytes The certificate bytes to be matched.
     * @return true if the match succeeds.
     */
    abstract fun matches(certBytes: ByteArray): Boolean
}
