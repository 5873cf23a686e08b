package settings

/**
 * Holds the class names for HTTP-related settings.
 */
object HttpSettingsClasses {
    /**
     * Class name for the HTTP settings.
     */
    const val HTTP_CLASS_NAME: String = "com.vmware.xsw.settings.http.Http"

    /**
     * Class name for internal HTTP settings.
     */
    const val INTERNAL_CLASS_NAME = "com.vmware.xsw.settings.http.Internal"
}
