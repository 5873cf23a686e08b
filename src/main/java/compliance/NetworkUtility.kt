/*
 * Reports whether the device is connected and relays connectivity broadcasts to registered
 * listeners. On first access, the object takes the processor's app context and registers one
 * receiver. Each broadcast then reads the current state and calls every listener under the set's
 * lock.
 */
package compliance

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.annotation.VisibleForTesting
@SuppressLint("StaticFieldLeak")
internal object NetworkUtility {
    /**
     * A value of 0 uses the real network state, 1 forces connected, and any other value forces
     * disconnected.
     */
    @VisibleForTesting
    var forcedState = 0
    /**
     * Read once on first access; ComplianceProcessor.appContext must be set by then or init throws.
     */
    private val appContext: Context? = ComplianceProcessor.appContext
    private val listeners = HashSet<NetworkStateListener>(0)

    /**
     * Queries the connectivity service even when a forced state overrides the result.
     */
    val isConnected: Boolean get() {
        val activeNetworkInfo = (appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo
        return forcedState.let { fs ->
            if(fs != 0) fs == 1
            else activeNetworkInfo.run { this != null && isConnected }
        }
    }

    init {
        appContext!!.registerReceiver(NetworkStateReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    class NetworkStateReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Read once, before taking the lock, so every listener receives the same value.
            val connected = isConnected
            synchronized(listeners) {
                listeners.forEach { it.onNetworkStateChanged(connected) }
            }
        }
    }

    fun addListener(networkListener: NetworkStateListener) {
        synchronized(listeners) { listeners.add(networkListener) }
    }

    fun removeListener(networkListener: NetworkStateListener) {
        synchronized(listeners) { listeners.remove(networkListener) }
    }

    interface NetworkStateListener {
        fun onNetworkStateChanged(isConnected:Boolean)
    }
}
