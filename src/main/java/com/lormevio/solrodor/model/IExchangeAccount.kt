/*
 * Adds a numeric id to the Exchange credential fields it inherits.
 */
package com.lormevio.solrodor.model

interface IExchangeAccount : IExchangeCredential {
    val id: Long
}
