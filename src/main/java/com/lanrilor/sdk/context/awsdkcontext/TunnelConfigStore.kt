/*
 * Fetches the tunnel configuration on a background task and stores it as JSON in secure
 * preferences. fetchConfig submits a TunnelConfigFetchTask with the tag "tunnelConfigFetch". The
 * task runs the app-level fetch, saves the configuration when the result calls for it, and either
 * returns the configuration paired with the security credential type or throws a
 * LanriLorSDKException chosen from the result status. saveConfig and clearConfig do nothing while
 * the SDK context is IDLE, and one lazily created Gson instance in the companion serializes every
 * saved configuration.
 */
package com.lanrilor.sdk.context.awsdkcontext

import android.content.Context
import android.util.Pair
import com.lanrilor.gateway.config.TunnelConfiguration
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKStatusCode
import com.lanrilor.sdk.context.SDKContext
import com.google.gson.Gson
import sdk.prefs.SdkContextHolder
import app.util.Logger as LanriLorLogger

class TunnelConfigStore {

    companion object {
        /**
         * Gson is built on the first save and then shared by every TunnelConfigStore instance.
         */
        private val clientHolder = lazy { Gson() }
        private val client: Gson
            get() {
                return clientHolder.value
            }
    }

    fun fetchConfig(
        securityCreds: Int,
        callBack: SDKContextListeners.Callback,
        context: Context,
        dataModel: SDKDataModel
    ) {
        ContextCallable.submitWithTag(
            TunnelConfigFetchTask(callBack, context, dataModel, this, securityCreds), "tunnelConfigFetch"
        )
    }

    /**
     * Writes with apply, so the preference update is committed asynchronously.
     */
    private fun saveConfig(tunnelConfiguration: TunnelConfiguration?) {
        if (SdkContextHolder.getContext().state == SDKContext.State.IDLE) {
            return
        }

        SdkContextHolder.getContext().securePreferences
            .edit()
            .putString(
                "tunnel_sdk_config",
                client.toJson(tunnelConfiguration)
            )
            .apply()
    }

    fun clearConfig() {
        if (SdkContextHolder.getContext().state == SDKContext.State.IDLE) return

        SdkContextHolder.getContext().securePreferences.edit()
            .remove("tunnel_sdk_config").apply()
    }

    /**
     * Carries the inputs of one fetch, with the callback handed to ContextCallable. The store
     * reference is kept so that call can persist the result.
     */
    class TunnelConfigFetchTask(
        callback: SDKContextListeners.Callback, context: Context, sdkDataModel: SDKDataModel, tunnelConfigStore: TunnelConfigStore,
        securityCredentialType: Int
    ) : ContextCallable(callback) {

        val context: Context
        val securityCredentialType: Int
        val tunnelConfigStore: TunnelConfigStore
        val sdkDataModel: SDKDataModel

        init {
            this.context = context
            this.tunnelConfigStore = tunnelConfigStore
            this.securityCredentialType = securityCredentialType
            this.sdkDataModel = sdkDataModel
        }

        @Throws(LanriLorSDKException::class)
        override fun call(): Pair<Int, Any>? {
            LanriLorLogger.info("TunnelSdkConfigurationHelper", "Fetching tunnel sdk config.")
            // The fully qualified name refers to the app-level fetch task, not to this nested
            // class of the same name.
            val result = app.tunnel.TunnelConfigFetchTask(context, sdkDataModel).execute()
            val tunnelConfiguration =
                if (result.payload != null) result.payload as TunnelConfiguration else null
            // On success, status 78 saves and returns the configuration, while 80 returns it
            // without saving. Any other status falls through to TUNNEL_SDK_CONFIG_FETCH_ERROR.
            if (result.isSuccess && tunnelConfiguration != null) {
                when {
                    result.status == 78 -> {
                        LanriLorLogger.info("TunnelSdkConfigurationHelper", "Tunnel sdk config fetched.")
                        tunnelConfigStore.saveConfig(tunnelConfiguration)
                        return createResult(securityCredentialType, tunnelConfiguration)
                    }
                    result.status == 80 -> {
                        LanriLorLogger.info("TunnelSdkConfigurationHelper", "Tunnel sdk config exist.")
                        return createResult(securityCredentialType, tunnelConfiguration)
                    }
                }
            } else {
                // A configuration that arrives with a failed result is still saved before the
                // error is thrown.
                if (tunnelConfiguration != null) {
                    tunnelConfigStore.saveConfig(tunnelConfiguration)
                }

                // Only statuses 1 and 82 map to specific errors. Every other failed status ends in
                // TUNNEL_SDK_CONFIG_FETCH_ERROR below.
                if (result.status == 1) {
                    throw LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NO_NETWORK)
                }

                if (result.status == 82) {
                    throw LanriLorSDKException(SDKStatusCode.TUNNEL_SDK_SCEP_TOKEN_FETCH_ERROR)
                }
            }
            throw LanriLorSDKException(SDKStatusCode.TUNNEL_SDK_CONFIG_FETCH_ERROR)
        }
    }
}
