/*
 * Shares a single certificate alias between peers. fetchLocalData sends the alias stored under
 * "awIACertAuthAlias" in the SDK's secure preferences. applyPeerData adds a received alias to the
 * string set "ia_p2p_prefs_key" in the same preferences. Aliases from several peers therefore
 * collect in one set, and repeated syncs of the same alias leave it unchanged. The channel id is
 * built from the host and group id with this class's own suffix.
 */
package app.p2p

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import app.util.Logger as LanriLorLogger
import com.lanrilor.sdk.context.SDKContext
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class IACertificateIdentifierChannel(context: Context): AbstractP2PChannel(context, Looper.getMainLooper()), KoinComponent {

    private val bundleKey : String = "IACertIdentifier"

    override fun getId(): String {
        return buildChannelId(appContext)
    }

    override fun getName(): String {
        return NAME
    }

    override fun fetchLocalData(timeout: Int, unit: TimeUnit?): Bundle {
        val bundle = Bundle()
        // When no alias is stored, a bundle is still returned with null under the key, and a
        // receiver ignores that value.
        val iaKeystoreIdentifier = getSecurePreferences().getString("awIACertAuthAlias", null)
        bundle.putString(bundleKey, iaKeystoreIdentifier)
        return bundle
    }

    override fun shouldMerge(first: Bundle?, second: Bundle?): Boolean {
        return true
    }

    override fun applyPeerData(peerData: Bundle?): Boolean {
        peerData?.let {
            // The set from getStringSet must not be modified in place, so its contents are copied
            // into a new HashSet before the edit.
            val existingIACertAliases =  getSecurePreferences().getStringSet("ia_p2p_prefs_key", null)
            val newIACertAlias = it.getString(bundleKey)
            newIACertAlias?.let {
                val iaCertAliasSet = HashSet<String>()
                if (existingIACertAliases != null) {
                    iaCertAliasSet.addAll(existingIACertAliases)
                }
                // Returns true only when the set grows. An alias already present, null peer data
                // or a missing alias all return false.
                if (!iaCertAliasSet.contains(newIACertAlias)) {
                    iaCertAliasSet.add(newIACertAlias)
                    // apply writes to disk asynchronously. Later reads in this process already see
                    // the new set.
                    getSecurePreferences().edit().putStringSet("ia_p2p_prefs_key", iaCertAliasSet).apply()
                    LanriLorLogger.info(TAG,"P2P CertMap updated ")
                    return true
                }
            }
        }
        return false
    }

    override fun isPersistent(): Boolean {
        return true
    }

    private fun getSecurePreferences(): SharedPreferences {
        return get<SDKContext>().securePreferences
    }

    companion object {
        private const val TAG = "IACertificateIdentifierChannel"
        private const val ID_SUFFIX = "ia_certificate_identifier_channel"
        const val NAME = "IACertificateIdentifierChannel"

        @JvmStatic
        fun buildChannelId(context: Context): String {
            // Apart from the suffix, the id is built the same way as CredentialChannel's, so the
            // two channels never share an id for the same host and group.
            return (Uri.parse(getPreferences(context).getString("host", "")!!.lowercase(Locale.getDefault()).let {
                if (it.startsWith("http")) it else "https://$it"
            }).host ?: "") + getPreferences(context).getString(
                "groupId",
                ""
            ) + ID_SUFFIX
        }
    }
}
