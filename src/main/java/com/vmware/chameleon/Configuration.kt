package com.vmware.chameleon

/**
 * A configuration object for Chameleon's start
 * @constructor
 * Configuration
 *
 * @property pin a pin value as a Character Array
 */
class Configuration(
    val pin: CharArray,
    val driverLoc: String = "default.js",
    var keyStoreLoc: String? = null,
    var keyStorePass: CharArray? = null,
    var trustStoreLoc: String? = null,
    var trustStorePass: CharArray? = null,
    var bypassCryptoInitialization: Boolean = false
) {

    /**
     * Names keep the order they were added in; duplicates are not filtered out.
     */
    internal val moduleLibNames = mutableListOf<String>()

    /**
     * Add a module by library name
     */
    fun addModule(moduleLibName: String) {
        moduleLibNames.add(moduleLibName)
    }
}
