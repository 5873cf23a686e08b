/*
 * Three sign-in methods: none, OAuth, or stored credentials.
 */
package com.lormevio.solrodor.model

enum class AuthMethod {
  None,
  OAuth,
  Credentials
}
