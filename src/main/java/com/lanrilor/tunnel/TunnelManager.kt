/*
 * Wraps the shared tunnel SDK instance, keeping a coarse TunnelState and passing SDK status
 * changes on to registered callbacks. isConfigValid stores the server config that start and
 * reapplyConfiguration later read. start marks the state STARTING and initializes the SDK on a
 * background coroutine. The SDK then reports status through statusCallback, which updates the
 * state and notifies every registered callback while holding the lock on the callback set. stop
 * de-initializes the SDK on a background coroutine and cancels the helper's scheduled config
 * fetch. Instances come from the companion SingletonHolder, built with the Context constructor.
 */
package com.lanrilor.tunnel

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import app.tunnel.ExtensionHostContext
import app.tunnel.SingletonHolder
import app.util.Logger as LanriLorLogger
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil
import com.lanrilor.gateway.config.GatewayConfigManager
import com.lanrilor.proxy.littleproxy.PacFileUtil
import com.lanrilor.tunnelsdk.TunnelSdk
import com.lanrilor.tunnelsdk.TunnelServerConfig
import com.lanrilor.tunnelsdk.callbacks.ITunnelStatusCallback
import com.lanrilor.tunnelsdk.callbacks.Status
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.annotation.OpenForTesting

@OpenForTesting
open class TunnelManager constructor(context: Context) {
    private var context: Context = context
    private var sdk: TunnelSdk = TunnelSdk.getInstance()
    /**
     * LinkedHashSet notifies callbacks in the order they were added and ignores duplicates; each
     * read or write locks on the set itself.
     */
    var callbacks: MutableSet<ITunnelStatusCallback> = LinkedHashSet()
    private var state: TunnelState = TunnelState.STOPPED
    /**
     * Created on first use, so stop(), which calls releaseHelper, creates the helper even if
     * refreshHelper never ran.
     */
    private val helperLazy = lazy { TunnelSdkConfigurationUpdateHelper() }

    private val helper: TunnelSdkConfigurationUpdateHelper
        get() = helperLazy.value

    fun getStatePublic() : TunnelState{
        return state
    }
    /**
     * Maps SDK status onto TunnelState, for example CONNECTING to STARTED and DISCONNECTING to
     * DISCONNECTED, with any unlisted status giving STOPPED; the state is set before callbacks
     * run, so getStatePublic inside a callback returns the new value.
     */
    private val statusCallback = ITunnelStatusCallback { responseStatus ->
        LanriLorLogger.debug("TunnelManager","tunnel status: $responseStatus")
        state = when (responseStatus) {
            Status.STARTED,
            Status.CONNECTING,
            Status.CONNECTED -> {
                TunnelState.STARTED
            }
            Status.DISCONNECTING,
            Status.DISCONNECTED -> {
                TunnelState.DISCONNECTED
            }
            else -> {
                TunnelState.STOPPED
            }
        }
        // Callbacks run while the set is locked and being iterated, so a callback must not add or
        // remove callbacks from inside onStatusChanged.
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onStatusChanged(responseStatus)
            }
        }
    }

    fun setProxyCredentials(proxy: String, port: Int, username: String, password: String) {
        sdk.setUsernamePasswordForProxy(proxy, port, username, password)
    }

    /**
     * Beyond checking validity, this stores the config globally; start and reapplyConfiguration
     * read it with !! and so need this called first.
     */
    fun isConfigValid(tunnelServerConfig: TunnelServerConfig): Boolean {
        // The configuration is kept for the next start or re-apply.
        TunnelServerConfig.setServerConfig(tunnelServerConfig)
        return tunnelServerConfig.isConfigurationValid
    }

    @Keep
    fun setStatePublic(tunnelStateToSet: TunnelState) {
        state = tunnelStateToSet
    }

    enum class TunnelState {
        STOPPED, STARTING, STARTED, DISCONNECTED
    }

    fun resolveTrafficAction(hostName: String): Int {
        val pacScriptEngine = GatewayConfigManager.getInstance().proxyConfig.pacScriptParser
        return if (!TextUtils.isEmpty(pacScriptEngine.source.read())) {
            val proxyForPAC = PacFileUtil.getProxyPortFromPac(
                pacScriptEngine,
                "https://$hostName", hostName
            )
            sdk.getTrafficAction(hostName, proxyForPAC)
        } else {
            sdk.getTrafficAction(hostName, "")
        }
    }

    /**
     * Returns true when state is STARTING after the check: true from STOPPED or DISCONNECTED and
     * true while already STARTING, but false when already STARTED; STARTED itself only arrives
     * later through statusCallback.
     */
    open fun start(): Boolean {
        if (state != TunnelState.STARTED && state != TunnelState.STARTING) {
            state = TunnelState.STARTING
            CoroutineScope(Dispatchers.Default).launch {
                // Locking on the manager serializes SDK init here with deInit in stop, so the two
                // never overlap.
                synchronized(this@TunnelManager) {
                    val serverSettingConfig = TunnelServerConfig.getServerConfig()!!
                    sdk.init(context, serverSettingConfig, statusCallback, ExtensionHostContext())
                }
            }
        }
        return state == TunnelState.STARTING
    }

    /**
     * Has no effect unless the tunnel is STARTED.
     */
    fun reapplyConfiguration(){
        if (state == TunnelState.STARTED){
            val serverSettingConfig = TunnelServerConfig.getServerConfig()!!
            sdk.reapplyServerConfiguration(serverSettingConfig)
        }
    }


    open fun stop(): Boolean {
        // The state stays as it was until the coroutine runs deInit, and releaseHelper and the
        // true result happen even when already STOPPED.
        if (state != TunnelState.STOPPED) {
            CoroutineScope(Dispatchers.Default).launch {
                synchronized(this@TunnelManager) {
                    sdk.deInit()
                    state = TunnelState.STOPPED
                    // Re-initialize the OpenSSL crypto library once the tunnel SDK is de-initialized.
                    OpenSSLCryptUtil.getInstance()?.initializeCryptoLibrary()
                }
            }
        }
        releaseHelper()
        return true
    }

    open fun clearCallbacks() {
        synchronized(callbacks) { callbacks.clear() }
    }

    open fun addStatusCallback(callback: ITunnelStatusCallback) {
        synchronized(callbacks) { callbacks.add(callback) }
    }

    @Throws(TunnelException::class)
    open fun removeStatusCallback(callback: ITunnelStatusCallback?) {
        // A null callback is rejected with ERROR_INVALID_CALLBACK; removing one that was never
        // added does nothing.
        if (callback == null) {
            throw TunnelException(TunnelException.Companion.ERROR_INVALID_CALLBACK, "Callback is null")
        }
        synchronized(callbacks) { callbacks.remove(callback) }
    }

    fun releaseHelper() {
        helper.cancelScheduled()
    }

    fun refreshHelper() {
        helper.scheduleConfigFetch()
    }

    fun setLogLevel(level : Int){
        sdk.setLogLevel(level)
    }

    companion object : SingletonHolder<TunnelManager, Context>(::TunnelManager)
}
