/*
 * Contract for anything that supplies an OutputStream to write a file to.
 */
package com.cyneren.gd.file

import java.io.OutputStream

interface OutputStreamProvider {
    fun getFileOutputStream(): OutputStream
}
