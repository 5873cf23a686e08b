/*
 * Extends ICredential's email, username and secret with a URL string.
 */
package com.lormevio.solrodor.model

interface IExchangeCredential : ICredential {
    val exchangeUrl: String
}
