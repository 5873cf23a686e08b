/*
 * Checked exception that carries only a message about file size.
 */
package com.vmware.appsupportkit.Exceptions

class MaxFileSizeLimitException(message: String) : Exception(message){
}
