/*
 * Describes an analytics server by host and optional port, with staging and production presets and
 * an https/http switch.
 */
package analytics2

data class SuperColliderEnvironment(
    val hostName: String,
    val port: Int? = null
) {
    companion object {
        @JvmStatic
        val staging = SuperColliderEnvironment("analytics-staging.example")
        @JvmStatic
        val production = SuperColliderEnvironment("analytics.example")
    }

    val authority get() = if (port == null) hostName
        else "$hostName:$port"

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    private var secure: Boolean = true

    fun isSecure() = secure
    fun setSecure(value: Boolean) { secure = value }

    @Suppress("UNUSED")
    fun getScheme() = if(secure) "https" else "http"
}
