/*
 * Five ways to identify the account at sign-in, from email to Kerberos.
 */
package com.lormevio.solrodor.model

enum class AuthenticationMode {
  ByEmail,
  ByUsername,
  ByExchangeUrl,
  ByCba,
  ByKerberos
}
