/*
 * Exposes one read-only list of strings as a policy value.
 */
package com.lormevio.solrodor.model

interface IStringListPolicy {
    val value: List<String>
}
