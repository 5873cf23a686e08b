/*
 * Publishes whether any network is available as LiveData. It tracks networks through a
 * ConnectivityManager callback that is registered only while the LiveData has active observers.
 * The value starts from the active network's connected state. Each available network is added to a
 * set and posts true, and each loss posts whether the set still holds a network.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import androidx.lifecycle.LiveData

class NetworkAvailabilityLiveData(private val context: Context) : LiveData<Boolean>() {

    /**
     * Locked on itself because callback events and onInactive can run on different threads.
     */
    private val availableNetworks = mutableSetOf<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            synchronized(availableNetworks) { availableNetworks.add(network) }
            setConnectedState(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Reports false only when no other network is still available.
            val stillConnected = synchronized(availableNetworks) {
                availableNetworks.remove(network)
                availableNetworks.isNotEmpty()
            }
            setConnectedState(stillConnected)
        }
    }

    override fun onActive() {
        super.onActive()
        val networkRequestBuilder = NetworkRequest.Builder()
        connectivityManager.registerNetworkCallback(networkRequestBuilder.build(), networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
        // Cleared when inactive, so networks seen before unregistering are not counted after the
        // next registration.
        synchronized(availableNetworks) { availableNetworks.clear() }
    }

    init {
        // setValue runs synchronously, so the object must be built on the main thread.
        super.setValue(connectivityManager.activeNetworkInfo?.isConnected ?: false)
    }

    private fun setConnectedState(state: Boolean) {
        // postValue, because network callbacks do not arrive on the main thread.
        super.postValue(state)
    }

    private val connectivityManager: ConnectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
