/*
 * Exposes a single read-only flag telling whether the policy is enabled.
 */
package com.lormevio.solrodor.model

interface IBooleanPolicy {
    val isEnabled: Boolean
}
