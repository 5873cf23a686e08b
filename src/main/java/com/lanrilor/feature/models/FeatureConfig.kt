/*
 * Holds a configuration payload string with its version, kept as a string.
 */
package com.lanrilor.feature.models

data class FeatureConfig(val payload: String, val payloadVersion: String)
