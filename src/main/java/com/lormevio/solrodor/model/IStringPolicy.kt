/*
 * Exposes one read-only policy string, which may be null.
 */
package com.lormevio.solrodor.model

interface IStringPolicy {
    val value: String?
}
