/*
 * Models a credential's secret as a closed set of parcelable variants, so a `when` over
 * `CredentialSecret` must cover all four.
 */
package com.lormevio.solrodor.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class CredentialSecret : Parcelable {
  @Parcelize
  class OAuthToken : CredentialSecret() {
    override fun toString(): String {
      return "OAuthToken()"
    }
  }

  @Parcelize
  data class Password(val password: com.lormevio.solrodor.model.Password) : CredentialSecret() {
    /**
     * Masked so the data-class `toString` never writes the password into logs.
     */
    override fun toString(): String {
      return "Password(userPassword=*****)"
    }
  }

  @Parcelize
  object CBA : CredentialSecret()

  @Parcelize
  object Kerberos : CredentialSecret()
}
