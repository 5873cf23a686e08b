/*
 * Holds the Basic, Digest and NTLM scheme names as constants, each also returned unchanged by its
 * own getter.
 */
package app.http

interface AuthSchemes {

  companion object AuthSchemeNames {
    const val BASIC_SCHEME = "Basic"
    const val DIGEST_SCHEME = "Digest"
    const val NTLM_SCHEME = "NTLM"

    fun getBasicScheme(): String {
      return BASIC_SCHEME
    }

    fun getDigestScheme(): String {
      return DIGEST_SCHEME
    }

    fun getNtlmScheme(): String {
      return NTLM_SCHEME
    }
  }

}
