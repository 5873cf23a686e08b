/*
 * Carries optional lists of package, device, locale, console and SDK attributes, each defaulting
 * to null; the data class gives value equality and copy.
 */
package criteria

data class WS1SDKDescriptor(
    val packageName: List<String>? = null,
    val os: List<Int>? = null,
    val oem: List<String>? = null,
    val model: List<String>? = null,
    val arch: List<String>? = null,
    val country: List<String>? = null,
    val language: List<String>? = null,
    val consoleVersion: List<String>? = null,
    val consoleURL: List<String>? = null,
    val groupID: List<String>? = null,
    val sdkVersion: List<String>? = null
) {
    /**
     * Prints all eleven properties in declaration order, showing null for any list left unset.
     */
    override fun toString(): String {
        return "WS1SDKDescriptor(packageName=$packageName, " +
                "os=$os, oem=$oem, model=$model, " +
                "arch=$arch, country=$country, " +
                "language=$language, consoleVersion=$consoleVersion, " +
                "consoleURL=$consoleURL, groupID=$groupID, " +
                "sdkVersion=$sdkVersion)"
    }
}
