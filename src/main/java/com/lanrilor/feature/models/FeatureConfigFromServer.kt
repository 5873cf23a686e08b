/*
 * Carries a possibly null rules payload with its numeric version and timestamps.
 */
package com.lanrilor.feature.models

data class FeatureConfigFromServer(val rulesPayload: String?, val version: Int, val createdAt: Long, val modifiedAt: Long)
