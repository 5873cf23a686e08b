/*
 * Determines whether the device can reach its console server. It separates four cases: no network,
 * a network without a valid console reply, reachability over carrier data, and reachability over a
 * local network. checkAsyncWithCallback runs probeNetwork on a named task queue and keeps the
 * future in pendingTask, so callers share a probe that has not finished. probeNetwork reads the
 * active network, builds an HMAC-signed status request from the stored host, key and device UID,
 * sends it synchronously and classifies the reply.
 */
package com.lanrilor.solleno

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.WorkerThread
import com.lanrilor.core.LanriLorDevice
import com.lanrilor.net.HMACHeader
import com.lanrilor.net.MDMStatusV2Message
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import app.concurrent.ResultFuture
import app.concurrent.SuccessCallback
import app.concurrent.TaskQueueManager
import app.koin.AppMarker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.util.Logger as LanriLorLogger
import sdk.prefs.SdkContextHolder

import java.net.MalformedURLException

@AppMarker
open class NetworkReachability : KoinComponent {

    enum class Status {
        REACHABLE_VIA_CARRIER_DATA_NETWORK,
        REACHABLE_VIA_LOCAL_AREA_NETWORK,
        CONNECTED_UNREACHABLE,
        UNREACHABLE
    }

    private var pendingTask: ResultFuture<Status>? = null
    private val context: Context = get()

    /**
     * Checks reachability of LanriLor asynchronously.
     * Returns the future for reachability.
     * If there's an existing background task, will return that pending task's future instead.
     */
    @Synchronized
    open fun checkAsyncWithCallback(taskQueue: String, callback: SuccessCallback<Status>?): ResultFuture<Status>? {
        // avoid multiple in-progress background tasks
        if (pendingTask?.isDone == false) {
            return pendingTask
        }

        // The first call uses submitCallable. Later calls, after the previous probe is done, use
        // scheduleCallable with TIMEOUT (5000). The callback runs on the queue thread before the
        // future completes.
        pendingTask = if (pendingTask == null) {
            TaskQueueManager.getInstance().submitCallable(taskQueue) {
                val status = probeNetwork(context)
                callback?.onSuccess(status)
                status
            }
        } else {
            TaskQueueManager.getInstance().scheduleCallable(taskQueue, {
                val status = probeNetwork(context)
                callback?.onSuccess(status)
                status
            }, TIMEOUT.toLong())
        }
        return pendingTask
    }

    open fun checkAsync(taskQueue: String): ResultFuture<Status>? {
        return checkAsyncWithCallback(taskQueue, null)
    }

    /**
     * Causes a blocking network call to check reachability of LanriLor.
     */
    @WorkerThread
    fun probeNetwork(context: Context): Status {
        val networkState = connectivity
        // A false or a null flag both count as no connection.
        if (networkState.first != true) {
            return Status.UNREACHABLE
        }

        // The type is asserted non-null here. The default connectivity gives -1 only together with
        // false, which has already returned.
        val isCarrierData = isMobileNetwork(networkState.second!!)
        val preferences = SdkContextHolder.getContext().securePreferences
        val awHmacKey: ByteArray? = get<SDKDataModel>().key
        val awDeviceUid = LanriLorDevice.getAwDeviceUid(context)
        val awHost = requireNotNull(preferences.getString("host", "")) { "aw host is null" }
        val tempMdmStatusMessage = HMACHeader.Builder()
            .setKey(awHmacKey)
            .setGroup(context.packageName)
            .setDeviceUID(awDeviceUid)
            .build()
            .let {
                MdmStatusProbe(awDeviceUid, awHost, it)
            }

        // A malformed URL built from the stored host reaches the caller, and the future, as
        // IllegalArgumentException.
        try {
            tempMdmStatusMessage.send()
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException("malformed url", e)
        }

        var status: Status
        val responseStatusCode = tempMdmStatusMessage.responseStatusCode
        // Both codes are logged as a console timeout.
        if (responseStatusCode == 557 || responseStatusCode == 553) {
            LanriLorLogger.warn(TAG, "timeout waiting for response ($responseStatusCode) from console, marking unavailable")
            status = Status.UNREACHABLE
        } else {
            // no timeout.
            status = if (tempMdmStatusMessage.hasAwVersion()) {
                // The x-aw-version header marks a real console reply, and the network type read
                // earlier picks carrier or local. Any other reply means there is a network but no
                // console.
                LanriLorLogger.info(TAG, "received a correct AW response from console endpoint, marking reachable")
                if (isCarrierData) {
                    Status.REACHABLE_VIA_CARRIER_DATA_NETWORK
                } else {
                    Status.REACHABLE_VIA_LOCAL_AREA_NETWORK
                }
            } else {
                Status.CONNECTED_UNREACHABLE
            }
        }

        return status
    }

    /**
     * first is whether the active network is connected or connecting, and second is its
     * ConnectivityManager type. The pair is (false, -1) when there is no active network.
     */
    open val connectivity: Pair<Boolean?, Int?>
        get() {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var info: NetworkInfo?
            info = connectivityManager.activeNetworkInfo
            return if (info == null) {
                // no available network connections...
                Pair(false, -1)
            } else Pair(info.isConnectedOrConnecting, info.type)
        }

    /**
     * @return true if local [networkType] is a supported mobile network, false otherwise.
     */
    fun isMobileNetwork(networkType: Int): Boolean {
        // Every other type, such as Wi-Fi, is reported as a local area network.
        return networkType == ConnectivityManager.TYPE_MOBILE ||
                networkType == ConnectivityManager.TYPE_MOBILE_DUN
    }

    class MdmStatusProbe(deviceUID: String, host: String, hmacHeader: HMACHeader) : MDMStatusV2Message("", deviceUID, host, hmacHeader) {
        fun hasAwVersion(): Boolean {
            return responseHeaders.containsKey("x-aw-version")
        }

        /**
         * 2500 for connecting, against 5000 for the socket timeout below.
         */
        override fun getConnectionTimeout(): Int {
            return TIMEOUT / 2
        }

        override fun getSoTimeout(): Int {
            return TIMEOUT
        }

        override fun getTrustType(): TrustType {
            return TrustType.DEFAULT
        }
    }

    companion object {
        private const val TAG = "NetworkReachability"
        private const val TIMEOUT = 5000
    }
}
