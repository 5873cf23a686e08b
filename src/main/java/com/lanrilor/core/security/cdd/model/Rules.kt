/*
 * Pairs a payload string with its version; each Data holds one.
 */
package com.lanrilor.core.security.cdd.model

data class Rules(
    val payload: String,
    val payloadVersion: String
)
