/*
 * Declares whole-string encryption and decryption, plus a streaming interface keyed by the Long id
 * that createContext returns and that update and doFinal take.
 */
package com.lanrilor.integration.crypto

import android.content.Context

interface CryptoWrapper {
    enum class Mode {
        Encrypt, Decrypt
    }

    fun encryptString(data: String, encryptionContext: Context): String
    fun decryptString(encryptedData: String): String
    fun decryptStringWithContext(data: String, context: Context): String

    fun createContext(mode: Mode, data: ByteArray): Long
    fun update(contextId: Long, data: ByteArray, offset: Int): ByteArray
    fun doFinal(contextId: Long): ByteArray
}
