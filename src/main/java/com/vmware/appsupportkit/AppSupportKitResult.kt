package com.vmware.appsupportkit

/**
 * The AppSupportKitResult class represents the result code and the
 * extra information if any. The additional info object can be null
 * and can be String type objects.
 */

class AppSupportKitResult(appSupportKitResultType: AppSupportKitResultType) {
    /**
     * Property for the result type
     */
    var appSupportKitResultType: AppSupportKitResultType = appSupportKitResultType
    /**
     * Property for the additional information. It can be nullable
     */
    var additionalInfo: String? = null
}
