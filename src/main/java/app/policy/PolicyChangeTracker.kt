/*
 * Compares each incoming policy set with the last one saved in PreferenceStore and disconnects the
 * account when an account-defining value changes. trackChange loads the stored set, decides
 * whether to disconnect, then saves the new set as the baseline for the next call. It is
 * synchronized so load, compare and save act as one step. Sets are stored as a SettingsParser
 * string and read back with LinesSettingsParser.
 */
package app.policy

import app.actions.DisconnectUseCase
import app.prefs.PreferenceStore
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.model.Policy.*
import customsettings.LinesSettingsParser
import customsettings.SettingsParser
import logging.Logger2
import javax.inject.Inject

/**
 * Tracks policy changes and handle it
 */
class PolicyChangeTracker @Inject constructor(
        private val prefStorage: PreferenceStore,
        private val disconnectUseCase: DisconnectUseCase
) {
    private fun savePolicies(policies: Set<Policy>) {
        if (policies.isEmpty()) {
            prefStorage.putString(PREFS_KEY_OLD_SETTINGS, "")
        } else {
            prefStorage.putString(PREFS_KEY_OLD_SETTINGS, SettingsParser.Companion.toPolicyString(policies))
        }
    }

    /**
     * A missing or blank stored string yields an empty set, which trackChange treats as the first
     * run.
     */
    private fun loadPolicies(): Set<Policy> {
        val settingsStr = prefStorage.getString(PREFS_KEY_OLD_SETTINGS)
        return if (settingsStr.isNullOrBlank()) {
            hashSetOf()
        } else {
            LinesSettingsParser(settingsStr).policies
        }
    }

    fun trackChange(newPolicies: Set<Policy>): Unit = synchronized(this) {
        val oldPolicies = loadPolicies()

        if (oldPolicies.isEmpty()) {
            // These policies was loaded for the first check time
            savePolicies(newPolicies)
            return
        }

        when {
            // An empty new set disconnects and stores an empty string, so the next call finds no
            // baseline and only saves its set.
            newPolicies.isEmpty() -> {
                Logger2.tag(TAG).debug("Removing account for empty policy")
                savePolicies(newPolicies)
                disconnectUseCase.execute()
                return
            }
            // when runs only the first matching branch, so at most one disconnect happens per call
            // even if email, URL and username all change; a policy absent from either set compares
            // as null.
            newPolicies.isEmpty() ||
                    findPolicy(newPolicies, DefaultExchangeEmail::class.java)?.value !=
                    findPolicy(oldPolicies, DefaultExchangeEmail::class.java)?.value -> {
                Logger2.tag(TAG).debug("Removing account for account policy change")
                disconnectUseCase.execute()
            }
            newPolicies.isEmpty() ||
                    findPolicy(newPolicies, DefaultExchangeUrl::class.java)?.value !=
                    findPolicy(oldPolicies, DefaultExchangeUrl::class.java)?.value -> {
                Logger2.tag(TAG).debug("Removing account for account policy change")
                disconnectUseCase.execute()
            }
            newPolicies.isEmpty() ||
                    findPolicy(newPolicies, DefaultUsername::class.java)?.value !=
                    findPolicy(oldPolicies, DefaultUsername::class.java)?.value -> {
                Logger2.tag(TAG).debug("Removing account for account policy change")
                disconnectUseCase.execute()
            }
        }
        savePolicies(newPolicies)
    }

    private fun <T : Policy> findPolicy(policies: Set<Policy>, clazz: Class<T>): T? {
        return policies.filterIsInstance(clazz).firstOrNull()
    }
}
