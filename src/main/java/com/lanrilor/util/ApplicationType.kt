/*
 * Lists application types and parses one from its exact constant name, returning null for an
 * unknown name instead of throwing.
 */
package com.lanrilor.util

enum class ApplicationType {
    VMWARE_APP,
    NON_VMWARE_SDK_LISTED,
    NON_VMWARE_APP;

    companion object {
        fun parseOrNull(string: String): ApplicationType? {
            return try {
                enumValueOf<ApplicationType>(string)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
