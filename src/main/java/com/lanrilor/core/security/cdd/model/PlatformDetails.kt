/*
 * Carries operating system, application, process, device, group and environment details.
 */
package com.lanrilor.core.security.cdd.model

/**
 * All nine fields are required non-null strings.
 */
data class PlatformDetails(
    val osName: String,
    val osVersion: String,
    val applicationId: String,
    val applicationVersion: String,
    val processId: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val groupId: String,
    val environment: String
)
