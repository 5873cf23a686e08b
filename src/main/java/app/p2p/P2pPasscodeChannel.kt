/*
 * Keeps passcode timing and device-PIN confirmation values in step with a peer over a persistent
 * P2P channel that runs on the main looper. fetchLocalData packs three secure-preference values
 * into a Bundle, and applyPeerData writes a peer's Bundle back into the same keys. The two
 * timestamps are taken from the peer as they are, while the confirmation flag is OR-ed with the
 * local value. shouldMerge returns true for any pair of Bundles.
 */
package app.p2p

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import app.util.Logger as LanriLorLogger
import com.lanrilor.sdk.context.SDKContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.TimeUnit

class P2pPasscodeChannel(context: Context) : AbstractP2PChannel(context, Looper.getMainLooper()), KoinComponent {

    override fun isPersistent() = true

    private val tag = NAME

    override fun getId() = channelId()

    override fun getName() = NAME

    /**
     * Looked up through Koin on every access rather than cached, so an SDKContext must be
     * registered in Koin whenever the channel reads or writes.
     */
    private val securePrefs: SharedPreferences
        get() = get<SDKContext>().securePreferences

    override fun fetchLocalData(timeout: Int, unit: TimeUnit?): Bundle? {
        LanriLorLogger.debugWithThrowable(
            tag,
            "PasscodeExpiryIntimationChannel getLocalData"
        )
        val bundle = Bundle()
        // Keys that were never stored come out as 0 or false, so a fresh device sends zeros and
        // false.
        bundle.putLong("passcode_set_time", securePrefs.getLong("passcode_set_time", 0L))
        bundle.putLong("passcode_expiry_intimated_time", securePrefs.getLong("passcode_expiry_intimated_time", 0L))
        bundle.putBoolean("device_pin_based_authentication_confirmation",
            securePrefs.getBoolean("device_pin_based_authentication_confirmation", false))
        LanriLorLogger.debugWithThrowable(tag,
            "PasscodeExpiryIntimationChannel getLocalData bundle=$bundle")

        return bundle
    }

    override fun applyPeerData(storeData: Bundle?): Boolean {
        try {
            LanriLorLogger.debugWithThrowable(tag,
                "PasscodeExpiryIntimationChannel storeData=$storeData")
            if (storeData != null) {
                //Update passcode set time
                val passcodeSetTime = storeData.getLong("passcode_set_time")
                // Bundle.getLong without a default gives 0 when the peer Bundle lacks the key, and
                // that 0 is then written locally.
                securePrefs.edit().putLong("passcode_set_time", passcodeSetTime).apply()

                //Update passcode expiry intimated time
                val passcodeExpiryIntimatedTime = storeData.getLong("passcode_expiry_intimated_time")
                securePrefs.edit().putLong("passcode_expiry_intimated_time", passcodeExpiryIntimatedTime).apply()

                //Update device PIN based authentication confirmation; kept once either side has confirmed it
                val localPasscodeRepopulationConfirmation =
                    securePrefs.getBoolean("device_pin_based_authentication_confirmation", false)
                val peerDevicePasscodeRepopulationConfirmation =
                    storeData.getBoolean("device_pin_based_authentication_confirmation", false)
                // Local false with peer true stores true, and local true with peer false stays
                // true, so the flag cannot go back to false through this channel.
                securePrefs.edit().putBoolean(
                    "device_pin_based_authentication_confirmation",
                    localPasscodeRepopulationConfirmation || peerDevicePasscodeRepopulationConfirmation
                ).apply()

                LanriLorLogger.debugWithThrowable(tag,
                    "PasscodeExpiryIntimationChannel data saved!")
                return true
            }
        } catch (e: Exception) {
            LanriLorLogger.errorWithThrowable(tag,
                "Failed to store/update passcode expiry intimation details via p2p ${e.message}")
        }
        // Reached when storeData is null or any read or edit above throws, so false means nothing
        // was confirmed as saved.
        return false
    }

    override fun shouldMerge(localData: Bundle?, remoteData: Bundle?): Boolean  = true

    companion object {
        const val NAME = "PasscodeExpiryIntimationChannel"
        const val ID = "passcode_expiry_intimation_channel"

        @JvmStatic
        fun channelId() = ID
    }
}
