package com.vmware.chameleon

/**
 * The [Configuration] as handed to the native start: the pin, the driver location and the app's
 * files directory, with the store and module settings copied over.
 */
class ConfigurationExt(val pin: CharArray, val driverLoc: String, val filesDir: String) {
    var keyStoreLoc: String? = null
    var keyStorePass: CharArray? = null
    var trustStoreLoc: String? = null
    var trustStorePass: CharArray? = null
    var moduleLibNames: Array<String> = arrayOf()
    var bypassCryptoInitialization: Boolean = false
}
