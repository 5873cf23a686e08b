package com.lanrilor.obdato

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.util.Base64
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.context.SDKContext
import fu.ObdatoSdkBinder
import fu.ObdatoSdkService
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * This is an implementation of [ObdatoSdkService] to plug the SDK into our Obdato services.
 */
class AWObdatoService : Service(), ObdatoSdkService {

     override fun isReady(): Boolean {
        // Ready as soon as the SDK context has left IDLE.
        return sdkContext.state != SDKContext.State.IDLE
    }

    override fun onBind(intent: Intent?): LocalBinder {
        return binder
    }

    @Throws(LanriLorSDKException::class)
    override fun initialize() {
        checkReady()
        get<ObdatoServiceClient.Helper>().initialize()
    }

    override fun encrypt(s: String?): ByteArray? {
        checkReady()
        // Null or blank input returns null without touching the key manager.
        // The key manager yields the cipher text Base64-encoded; the Obdato SDK takes the raw bytes.
        return if (s.isNullOrBlank()) null
        else sdkContext.cryptoStore.encryptString(s)?.let { Base64.decode(it, Base64.DEFAULT) }
    }

    override fun decrypt(bs: ByteArray?): String? {
        checkReady()
        // Null or empty input returns null without decrypting.
        return if (bs == null || bs.isEmpty()) null
        else sdkContext.cryptoStore.decryptBytes(bs)?.let { String(it) }
    }

    private fun checkReady() {
        // check throws IllegalStateException carrying notReadyMessage when the SDK is idle.
        check(isReady()) { notReadyMessage }
    }

    inner class LocalBinder : Binder(), ObdatoSdkBinder {
        /**
         * Returns the service instance itself, so only clients in the same process can use it.
         */
        override fun getService(): AWObdatoService = this@AWObdatoService
    }

    private val notReadyMessage: String = "SDK is not ready!"
    private val binder = LocalBinder()
    private val sdkContext: SDKContext by inject()
}
