/*
 * Checked exception that carries only a message about a MIME type.
 */
package com.vmware.appsupportkit.Exceptions

class MimeTypeNotSupportedException(message: String) : Exception(message){
}
