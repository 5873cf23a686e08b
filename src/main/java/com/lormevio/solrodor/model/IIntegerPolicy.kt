/*
 * Exposes one read-only integer as the value of a policy.
 */
package com.lormevio.solrodor.model

interface IIntegerPolicy {
    val value: Int
}
