/*
 * Holds numeric error codes and error domain strings for setError; AttributeProvider writes the
 * same numbers as literals instead of naming them.
 */
package com.vmware.settings.providers

class ProviderConstants {
    companion object {
        const val ERROR_CODE_EXCEPTION_THROWN = 900505
        const val ERROR_CODE_MALFORMED_URL = 900702
        const val ERROR_CODE_WRITE_ONLY = 900504
        const val ERROR_CODE_UNSUPPORTED_SETTING_DOMAIN = 900501

        //Error domains
        const val ATTRIBUTES_DOMAIN = "com.vmware.xsw.settings.attributes"
        const val HTTP_PROVIDER_DOMAIN = "com.vmware.xsw.settings.http.Http"
    }
}
