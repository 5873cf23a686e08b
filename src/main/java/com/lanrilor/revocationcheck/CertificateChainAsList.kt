/*
 * Holds an ordered list of certificates and hands each one back, by index, as PEM bytes. Callers
 * fill it through either constructor or addCertificate, and can then read, count or remove entries
 * by position. Conversion to PEM happens only on read, so encoding problems show up as a null from
 * getCertificate rather than when a certificate is added.
 */
package com.lanrilor.revocationcheck

import androidx.annotation.Keep
import app.koin.AppMarker
import app.util.Logger as LanriLorLogger
import app.util.PemUtil
import java.io.IOException
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.security.cert.X509Certificate
import java.util.Collections

@AppMarker
@Keep
class CertificateChainAsList {

    /**
     * Each single add, get, size or removeAt call is atomic because of the synchronized wrapper,
     * but a size check followed by a get is not one atomic step.
     */
    private val certificateList: MutableList<Certificate> = Collections.synchronizedList(ArrayList())

    constructor() {}

    constructor(certList: List<X509Certificate>) {
        for (certificate in certList) {
            addCertificate(certificate)
        }
    }

    companion object {
        private const val TAG = "CertificateChainAsList"
    }

    fun addCertificate(cert: Certificate) {
        certificateList.add(cert)
    }

    /**
     * Note if there are issues accessing the certificate and producing the PEM representation,
     * then this method will return a null ByteArray
     *
     * @param index Integer index of certificate
     */
    fun getCertificate(index: Int): ByteArray? {
        // An index outside 0 until getSize() throws IndexOutOfBoundsException here, before the try
        // block, so it is not turned into a null.
        val certificate = certificateList[index]
        try {
            return PemUtil.certificateToPem(certificate)
        } catch (e: CertificateEncodingException) {
            LanriLorLogger.errorWithThrowable(TAG, "unable to retrieve recipient certificate due to bad encoding, return null", e)
        } catch (e: IOException) {
            LanriLorLogger.errorWithThrowable(TAG, "unable to retrieve recipient certificate returning null", e)
        }

        return null
    }

    fun getSize(): Int {
        return certificateList.size
    }

    fun removeCertificate(index: Int) {
        certificateList.removeAt(index)
    }

}
