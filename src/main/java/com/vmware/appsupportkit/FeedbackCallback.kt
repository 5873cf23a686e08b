/*
 * Declares one completion hook that subclasses implement to receive an AppSupportKitResult.
 */
package com.vmware.appsupportkit

abstract class FeedbackCallback {

    abstract fun onComplete(result: AppSupportKitResult)

}
