/*
 * Immutable `IExchangeCredential` pairing account identity and server URL with a
 * `CredentialSecret`.
 */
package com.lormevio.solrodor.model

data class ExchangeCredential(
  override val email: String,
  override val username: String,
  override val secret: CredentialSecret,
  override val exchangeUrl: String,
) : IExchangeCredential
