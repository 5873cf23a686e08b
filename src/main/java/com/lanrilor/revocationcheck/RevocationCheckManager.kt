package com.lanrilor.revocationcheck

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import app.annotation.RestrictToPrefix as HostApiScope
import app.concurrent.ResultFuture
import app.concurrent.TaskQueueManager
import app.revocation.RevocationChecker
import app.util.Logger as LanriLorLogger
import app.util.CertChainVerifier
import app.util.SdkInitChecks
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil
import com.lanrilor.sdk.certificate.CertificateManager
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.SDKContextException
import java.security.cert.X509Certificate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HostApiScope
open class RevocationCheckManager internal constructor(
    context: Context,
    private val sdkContext: SDKContext,
    private val certificateUtils: CertChainVerifier,
    private val certificateManager: CertificateManager,
    private val openSSLCryptUtil: OpenSSLCryptUtil
) {
    companion object {
        const val TAG = "RevocationCheckManager"
    }

    private val job: Job
    private val responseCache = RevocationCheckResponseCache(context)

    /**
     * Every access to this list synchronizes on the list itself.
     */
    private val callbacks: MutableList<RevocationCheckCallback> = mutableListOf()

    // Revocation checkers keyed by certificate role.
    private val checkers: SparseArray<RevocationChecker> = SparseArray()

    /**
     * Callbacks are posted to the main looper, so they always run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /////////////////////////////////////
    //            Life Cycle
    //////////////////////////////////////

    init {
        SdkInitChecks.assertSdkInitialized()
        // Migration runs on Dispatchers.Default so the constructor does not wait for it. Every
        // config read or write calls syncWithMigration first, so it never sees the preferences
        // half migrated.
        job = scope.launch {
            migrateConfig()
        }
    }

    /**
     * Clears the certificate status cache for a specific role, or for all roles when null.
     *
     * @param role The role for which the cache should be cleared.
     */
    @JvmOverloads
    fun clearCache(@CertificateRole.Role role: Int? = null): ResultFuture<Boolean> {
        LanriLorLogger.debug(TAG, "clearCache() called")
        // The call returns at once; the future completes once the task queue has deleted the
        // entries. A null role deletes entries for every role.
        return TaskQueueManager.getInstance().submitRunnable(TAG) {
            responseCache.deleteForRole(role)
            LanriLorLogger.debug(TAG, "RevocationCheckResponse cache cleared for ${role ?: "All"} role.")
        }
    }

    /**
     * Configures the revocation checker to use the given configuration.
     *
     * @param role   The role for which the configuration should be set.
     * @param config The revocation checker configuration.
     */
    @Throws(SDKContextException::class)
    fun setConfig(@CertificateRole.Role role: Int, config: RevocationCheckConfig) {
        syncWithMigration()
        LanriLorLogger.debug(TAG, "setRevocationCheckConfig() called with $config")
        SdkInitChecks.assertSdkInitialized()

        // An identical config returns early, so the cached responses for this role survive and
        // preferences are not rewritten.
        if (getConfig(role) == config) {
            // If the same config, do nothing.
            return
        }

        // The cache clear is queued and not awaited. The new config is written without waiting for
        // the returned future.
        clearCache(role)

        sdkContext.securePreferences.edit()
            .putString(configKey(role), config.toJSON())
            .apply()
    }

    /**
     * Removes the stored configuration for the given role and clears its cache.
     *
     * @param role The role for which the configuration should be removed.
     */
    @Throws(SDKContextException::class)
    internal fun removeConfig(@CertificateRole.Role role: Int) {
        SdkInitChecks.assertSdkInitialized()
        syncWithMigration()
        clearCache(role)
        sdkContext.securePreferences.edit()
            .remove(configKey(role))
            .apply()
    }

    /**
     * Sets a callback interface to receive revocation check results.
     * The caller will be notified on the main thread of any certificates whose usage is not allowed.
     *
     * @param callback The callback to be notified.
     */
    fun addCallback(callback: RevocationCheckCallback) {
        synchronized(callbacks) { callbacks.add(callback) }
    }


    /**
     * Removes the callback interface from receiving revocation check results.
     *
     * @param callback The callback to be removed.
     */
    fun removeCallback(callback: RevocationCheckCallback) {
        synchronized(callbacks) { callbacks.remove(callback) }
    }

    /**
     * Check the revocation status of the given certificate chain.
     *
     * @param role           The role for which the certificate chain is being checked.
     * @param certificateChain The certificate chain to check.
     *
     * @return A RevocationCheckResponse with the revocation status for the chain,
     * or null if OCSP revocation checking is disabled for the role.
     */

    @Throws(SDKContextException::class)
    fun checkRevocation(
        @CertificateRole.Role role: Int,
        certificateChain: Array<X509Certificate>
    ): RevocationCheckResponse? {
        SdkInitChecks.assertSdkInitialized()

        if (!isOcspEnabled(role)) {
            return null
        }
        // The cache is keyed by role plus the SHA-256 alias of the leaf at index 0, so the chain
        // must be non-empty. The same leaf under two roles gets two separate entries.
        val previousResponse = responseCache.findResponse(
            role,
            certificateUtils.getSHA256Alias(certificateChain[0])
        )
        val response = getChecker(role).check(certificateChain, previousResponse)
        LanriLorLogger.debug(TAG, "Revocation Status: ${response.status}")
        LanriLorLogger.debug(TAG, "Certificate Usage Policy: ${response.usagePolicy}")
        if (response.status != 2) {
            // Responses with status 2 are not cached
            responseCache.store(role, certificateUtils.getSHA256Alias(certificateChain[0]), response)
        }
        // Callbacks hear only about responses whose policy forbids usage. Allowed responses are
        // only returned to the caller.
        if (!response.usagePolicy.allowUsage) {
            dispatchResult(role, response)
        }
        return response
    }

    /**
     * Clears the response cache for all roles.
     */
    @Throws(SDKContextException::class)
    fun reset() {
        SdkInitChecks.assertSdkInitialized()
        clearCache()
    }

    internal fun setChecker(@CertificateRole.Role role: Int, checker: RevocationChecker) {
        // The cache is cleared so responses produced by the previous checker are not fed to the
        // new one.
        clearCache(role)
        synchronized(checkers) { checkers.put(role, checker) }
    }

    internal fun getConfig(@CertificateRole.Role role: Int): RevocationCheckConfig {
        syncWithMigration()
        // If there is no config set, this returns null. Otherwise it's a JSON.
        val stringConfig: String? =
            sdkContext.securePreferences.getString(configKey(role), null)
        // A missing or blank value gives the default config. Any other value must parse, because a
        // null from fromJson throws here.
        return if (stringConfig.isNullOrBlank()) {
            // Return default config when required
            RevocationCheckConfig.defaultConfig()
        } else {
            // config should have been previously set by setConfig
            RevocationCheckConfig.fromJson(stringConfig)!!
        }
    }

    /**
     * Only the value 1 enables OCSP; 0 or any other value disables it, and checkRevocation then
     * returns null.
     */
    fun isOcspEnabled(@CertificateRole.Role role: Int): Boolean =
        getConfig(role).revocationCheckUsingOCSPEnabled == 1

    private fun dispatchResult(
        @CertificateRole.Role role: Int,
        response: RevocationCheckResponse
    ) {
        synchronized(callbacks) {
            handler.post {
                for (callback in synchronized(callbacks) { callbacks.toList() }) {
                    callback.onRevocationCheckResult(role, response)
                }
            }
        }
    }

    internal fun removeChecker(
        @CertificateRole.Role role: Int,
        checker: RevocationChecker
    ) {
        // The entry is removed only if it is still this checker. A caller holding a checker that
        // has since been replaced leaves the replacement in place.
        synchronized(checkers) {
            if (checkers[role] == checker) {
                checkers.remove(role)
            }
        }
    }

    /**
     * A default checker is created the first time a role is used and is reused afterwards.
     * configure runs with the stored config on every lookup, so a config change reaches the next
     * check. This holds for checkers installed through setChecker too.
     */
    private fun getChecker(@CertificateRole.Role role: Int): RevocationChecker =
        synchronized(checkers) {
            checkers[role] ?: OCSPChecker(
                { config -> certificateManager.getCertificatesByMode(config.trustStorePreference) },
                openSSLCryptUtil,
                certificateUtils
            ).also { checker ->
                checkers.put(role, checker)
            }
        }.also { checker -> checker.configure(getConfig(role)) }

    /**
     * For example, role 1 gives the key "RevocationConfig:Role1".
     */
    private fun configKey(@CertificateRole.Role role: Int): String = "RevocationConfig:Role$role"

    private fun migrateConfig() {
        SdkInitChecks.assertSdkInitialized()
        val preferences = sdkContext.securePreferences
        // Once this flag is set, later constructions skip migration entirely.
        if (preferences.getBoolean("IsRevocationConfigMigrationDone", false)) {
            return
        }

        // Migrate TLS config
        val tlsEnableRevocationCheck = preferences.getInt("tls_ocsp_enabled", 0)
        val tlsEnforceRevocationCheckNonce = preferences.getInt("tls_revocation_check_enforce_nonce", 0)
        val tlsCheckRevocationStatusUrl = preferences.getString("tls_revocation_check_url", "")
        val tlsCheckRevocationStatusUseAia = preferences.getInt("tls_revocation_check_use_aia", 1)
        val tlsRevocationCheckType = preferences.getInt("tls_revocation_check_type", 0)
        val tlsRevocationCheckCacheTTL = preferences.getInt("tls_revocation_status_ttl", 7)
        val tlsRevocationPreferredTrustStore =
            preferences.getInt("tls_revocation_check_preferred_trust_store", 0)
        val tlsRevocationStrictnessSetting =
            preferences.getInt("tls_revocation_check_strictness_setting", 0)
        val tlsConfig = RevocationCheckConfig.RevocationCheckConfigBuilder()
            .setRevocationCheckUsingOCSPEnabled(tlsEnableRevocationCheck)
            .setRevocationCheckNonceEnforced(tlsEnforceRevocationCheckNonce)
            .setRevocationCheckUrl(tlsCheckRevocationStatusUrl!!)
            .setRevocationCheckUseAia(tlsCheckRevocationStatusUseAia)
            .setRevocationCheckType(tlsRevocationCheckType)
            .setRevocationStatusTtl(tlsRevocationCheckCacheTTL)
            .setTrustStorePreference(tlsRevocationPreferredTrustStore)
            .setRevocationStrictness(tlsRevocationStrictnessSetting)
            .build()
        // The legacy TLS settings become the role 1 config, and the S/MIME settings below become
        // role 3.
        sdkContext.securePreferences.edit()
            .putString(configKey(1), tlsConfig.toJSON()).apply()

        // Migrate S/MIME config
        val smimeEnableRevocationCheck = preferences.getInt("smime_ocsp_enabled", 0)
        val smimeEnforceRevocationCheckNonce = preferences.getInt("smime_revocation_check_enforce_nonce", 0)
        val smimeCheckRevocationStatusUrl = preferences.getString("smime_revocation_check_url", "")
        val smimeCheckRevocationStatusUseAia = preferences.getInt("smime_revocation_check_use_aia", 1)
        val smimeRevocationCheckType = preferences.getInt("smime_revocation_check_type", 0)
        val smimeRevocationCheckCacheTTL = preferences.getInt("smime_revocation_status_ttl", 7)
        val smimeRevocationPreferredTrustStore =
            preferences.getInt("smime_revocation_check_preferred_trust_store", 0)
        val smimeRevocationStrictnessSetting =
            preferences.getInt("smime_revocation_check_strictness_setting", 0)
        val smimeConfig = RevocationCheckConfig.RevocationCheckConfigBuilder()
            .setRevocationCheckUsingOCSPEnabled(smimeEnableRevocationCheck)
            .setRevocationCheckNonceEnforced(smimeEnforceRevocationCheckNonce)
            .setRevocationCheckUrl(smimeCheckRevocationStatusUrl!!)
            .setRevocationCheckUseAia(smimeCheckRevocationStatusUseAia)
            .setRevocationCheckType(smimeRevocationCheckType)
            .setRevocationStatusTtl(smimeRevocationCheckCacheTTL)
            .setTrustStorePreference(smimeRevocationPreferredTrustStore)
            .setRevocationStrictness(smimeRevocationStrictnessSetting)
            .build()
        sdkContext.securePreferences.edit()
            .putString(configKey(3), smimeConfig.toJSON()).apply()

        // Removing the preference keys for previously setting revocation check config
        preferences.edit()
            .remove("tls_ocsp_enabled")
            .remove("tls_revocation_check_enforce_nonce")
            .remove("tls_revocation_check_url")
            .remove("tls_revocation_check_use_aia")
            .remove("tls_revocation_check_type")
            .remove("tls_revocation_status_ttl")
            .remove("tls_revocation_check_preferred_trust_store")
            .remove("tls_revocation_check_strictness_setting")
            .remove("smime_ocsp_enabled")
            .remove("smime_revocation_check_enforce_nonce")
            .remove("smime_revocation_check_url")
            .remove("smime_revocation_check_use_aia")
            .remove("smime_revocation_check_type")
            .remove("smime_revocation_status_ttl")
            .remove("smime_revocation_check_preferred_trust_store")
            .remove("smime_revocation_check_strictness_setting")
            .apply()
        // The completion flag is written after the legacy keys are removed, so it is the last step
        // of migration.
        preferences.edit().putBoolean("IsRevocationConfigMigrationDone", true)
            .apply()
        LanriLorLogger.debug(TAG, "Config Migrated")
    }

    // Blocks until the config migration started at construction has finished.
    private fun syncWithMigration() {
        // This blocks the calling thread, the main thread included, until migration finishes. Once
        // the job has completed, it returns at once.
        runBlocking {
            if (job.isCompleted.not()) {
                job.join()
            }
        }
    }
}
