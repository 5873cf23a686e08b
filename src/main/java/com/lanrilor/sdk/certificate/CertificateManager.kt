/*
 * Keeps the SDK key store in step with the certificates listed in the "CertificatesV2"
 * configuration group and fetches any certificate it still needs. Each bundle's identifier is its
 * CertificateIssuer, or its ConfigurationGroupID when the issuer is missing; the same rule appears
 * in several methods. The usual path is scheduleSdkCertificateUpdate, then a queued
 * updateSDKKeyStore, then checkAndUpdateSDKCertificate and fetchCertificateSafely, which calls
 * fetchCertificate. fetchCertificate tries the local key store, then P2P peers, then either the
 * derived-credential app or the console/SCEP service, and can save the result. State shared across
 * calls lives in secure preferences: saved identifiers, the IA alias and migration flags. An
 * in-memory set of SCEP-pending identifiers also feeds the choice of IA alias.
 */
package com.lanrilor.sdk.certificate

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.concurrent.ResultFuture
import app.concurrent.TaskQueueManager
import app.koin.AppMarker
import app.login.task.DerivedCredentialCertFetcher
import app.login.task.FetchCertificateTask
import app.p2p.CredentialChannel
import app.p2p.IACertificateIdentifierChannel
import app.p2p.P2PUtils
import app.p2p.PackageTrustChecker
import app.util.Logger as LanriLorLogger
import app.util.ByteUtils
import app.util.NotificationUtil
import app.util.SdkInitChecks
import certificate.auth.CertificateFetchDetails
import certificate.auth.CertificateServiceLocator
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.NotificationHelper
import com.lanrilor.sdk.SDKStatusCode
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.SDKContextException
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.storage.DefaultSDKKeyStore
import com.lanrilor.storage.SDKKeyStore
import com.lanrilor.storage.SDKKeyStoreUtils
import com.lanrilor.util.DeviceUtil
import app.support.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import sdk.config.SdkHost
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@AppMarker
class CertificateManager(mSDKContext: SDKContext) : KoinComponent {
    private val sdkContext: SDKContext
    private val securePreferences: SharedPreferences
    /**
     * Identifiers whose console fetch reported SCEP pending; fetchCertificateSafely adds to it,
     * setIaCertAuthAlias reads it, and nothing in this class removes entries, so it lasts as long
     * as this instance.
     */
    private val pendingScepIdentifiers: HashSet<String>
    private val keyStore: SDKKeyStore
    private val dataModel: SDKDataModel
    /**
     * Built in init but only registered by registerPackageReceiver; until then it receives
     * nothing.
     */
    private val packageAddedReceiver: BroadcastReceiver

    init {
        this.sdkContext = mSDKContext
        this.securePreferences = mSDKContext.securePreferences
        this.pendingScepIdentifiers = HashSet<String>()
        // Runs before keyStore and dataModel are assigned, so the migration may only touch
        // sdkContext and securePreferences, which are set on the lines above.
        migrateLegacyCertData() // one time call to handle data copy from legacy SDK version
        this.keyStore = get<DefaultSDKKeyStore>()
        // Every key store change re-runs the IA alias selection, so an alias can appear as soon as
        // a certificate it waits for is stored.
        keyStore.addListener(object : SDKKeyStore.Listener {
            override fun onKeyStoreChanged(alias: String) {
                setIaCertAuthAlias()
            }
        })

        this.dataModel = get<SDKDataModel>()

        // Once registered, the receiver removes itself the first time it sees the
        // derived-credential package (the one fetchCertificateFromPivd checks) being added. It has
        // no other visible effect.
        this.packageAddedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (Intent.ACTION_PACKAGE_ADDED == intent?.action) {
                    val packageName: String? = intent?.data?.encodedSchemeSpecificPart
                    if ("com.bradaria.pivd" == packageName) {
                        sdkContext.context.unregisterReceiver(this)
                    }
                }
            }
        }
    }

    /**
     * Root certificates the platform trusts by default, or an empty list when no trust manager can
     * be built.
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val defaultTrustCertificates: List<X509Certificate>
        get() {
            val trustCertificates: MutableList<X509Certificate> = ArrayList<X509Certificate>()
            try {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // Passing a null KeyStore makes the factory load the platform's default trust
                // store.
                trustManagerFactory.init(null as KeyStore?)
                val tms = trustManagerFactory.getTrustManagers()
                for (trustManager in tms) {
                    if (trustManager is X509TrustManager) {
                        val rootCerts = trustManager.getAcceptedIssuers()
                        // Only the first X509TrustManager is used; if none is returned the loop
                        // ends and the empty list below is returned.
                        return ArrayList(listOf(*rootCerts))
                    }
                }
            } catch (e: NoSuchAlgorithmException) {
                LanriLorLogger.errorWithThrowable(TAG, "Failed to get trusted certs", e)
            } catch (e: KeyStoreException) {
                LanriLorLogger.errorWithThrowable(TAG, "Failed to get trusted certs", e)
            }

            return trustCertificates
        }

    /**
     * Mode 0 returns key store CAs followed by the platform roots, mode 1 returns key store CAs
     * only, and any other value returns an empty list. Example: with 2 key store CAs and 150
     * system roots, mode 0 gives 152 entries and mode 1 gives 2.
     */
    @Throws(SDKContextException::class)
    fun getCertificatesByMode(verificationMode: Int): List<X509Certificate> {
        // Throws if the SDK has not been initialized, before the key store is read.
        SdkInitChecks.assertSdkInitialized()
        val certificateList: MutableList<X509Certificate> = ArrayList<X509Certificate>()
        val affApkCerts = keyStore.getCertificateAuthorities()
        when (verificationMode) {
            0 -> {
                if (affApkCerts != null && !affApkCerts.isEmpty()) {
                    certificateList.addAll(affApkCerts)
                }

                certificateList.addAll(defaultTrustCertificates)
            }

            1 -> {
                if (affApkCerts != null && !affApkCerts.isEmpty()) {
                    certificateList.addAll(affApkCerts)
                }
            }
        }

        return certificateList
    }

    /**
     * Reads the "enableP2PIACertShare" host flag. A missing flag map, a missing key or a
     * non-Boolean value all give true. The Application bound in Koin must implement SdkHost,
     * otherwise the cast throws.
     */
    fun isP2PCertShareEnabled(): Boolean {
        val app = get<Application>() as SdkHost
        // default value is true
        return app.flags?.getValue("enableP2PIACertShare") as? Boolean ?: true
    }

    /**
     * True only when the key store both holds an entry for the identifier and reports it valid, so
     * an expired or otherwise invalid entry counts as missing and leads to a refetch.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun isCertificateAvailable(identifier: String): Boolean {
        return keyStore.hasEntry(identifier) && keyStore.isValid(identifier)
    }

    /**
     * Copies certificate data kept by older SDK versions into the SDK key store
     * and records in the secure preferences that the copy was done.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    final fun migrateLegacyCertData() {
        // Each migration flag counts by whether its key is present, not by its stored value.
        val isP2PMigrationDone = securePreferences.contains("migrateSDKCertData")
        val isCredentialMigrationDone = securePreferences.contains("migrateCredentialSecureData")
        val appPrefs = sdkContext.getSharedPreferences()
        // No migration needed if the P2P migration key is missing and the credential preferences are empty
        if (isP2PMigrationDone || !appPrefs.all.isEmpty()) {
            if (!isCredentialMigrationDone) {
                // The flags change only when migrateAllCertificates reports success, so a failed
                // migration is attempted again on the next construction.
                if (get<SDKKeyStoreUtils>().migrateAllCertificates()) {
                    // Removing the P2P key and writing the credential key means later runs see
                    // isCredentialMigrationDone as true and skip the whole copy.
                    securePreferences.edit().remove("migrateSDKCertData").apply()
                    securePreferences.edit().putBoolean("migrateCredentialSecureData", true).apply()
                }
            }
        }
    }

    /**
     * Listens for package-added broadcasts; the "package" data scheme is needed because those
     * broadcasts carry the package name as a package: URI.
     */
    final fun registerPackageReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addDataScheme("package")
        sdkContext.context.registerReceiver(packageAddedReceiver, filter)
    }

    /**
     * Null until saveCertIdentifiers has stored a set. updateSDKKeyStore compares this saved set
     * against the current configuration.
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val sdkCertIdentifiers: Set<String>?
        /**
         * fetches the previously saved certificate identifiers
         *
         * @return certificate identifiers
         */
        get() = securePreferences.getStringSet("sdkCertIdentifiers", null)

    /**
     * Clearing the alias allows setIaCertAuthAlias to choose again, since it returns early while
     * any alias is stored.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun clearIaCertAuthAlias() {
        securePreferences.edit().remove("awIACertAuthAlias").apply()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun saveCertIdentifiers(newCertList: Set<String>) {
        securePreferences.edit().putStringSet("sdkCertIdentifiers", newCertList).apply()
    }

    /**
     * set certificate identifier as IA.
     * each identifier can be of any format like cert name or group id etc
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setIaCertAuthAlias() {
        // in case IA exists, skip setting IA alias
        val bundles = sdkContext.getSdkConfiguration().getGroupList("CertificatesV2")
        // Once an alias is stored it is kept until clearIaCertAuthAlias removes it;
        // updateSDKKeyStore does that when the configured identifiers change.
        if (!TextUtils.isEmpty(securePreferences.getString("awIACertAuthAlias", ""))) {
            LanriLorLogger.infoWithThrowable(TAG, "IA already set, so skip setting")
            return
        }
        for (bundle in bundles) {
            var issuerKey = bundle.getString("CertificateIssuer")
            // if there is no issuer name, then alias for IA is config group id
            if (issuerKey == null) {
                issuerKey = bundle.getString("ConfigurationGroupID")
            }

            // check if keyStore has a key with issuerKey
            if (!TextUtils.isEmpty(issuerKey)
                && !keyStore.hasEntry(issuerKey!!)
                && !pendingScepIdentifiers.contains(issuerKey)
            ) {
                LanriLorLogger.infoWithThrowable(TAG, "unable to set IA as " + issuerKey + " is not yet downloaded")
                return
            }

            // set as IA if SCEP is pending for it or the key store holds multiple entries for it
            if (!TextUtils.isEmpty(issuerKey) && (pendingScepIdentifiers.contains(issuerKey) || keyStore.hasMultipleEntries(
                    issuerKey!!
                ))
            ) {
                securePreferences.edit().putString("awIACertAuthAlias", issuerKey).apply()
                LanriLorLogger.infoWithThrowable(TAG, "successfully set $issuerKey as IA")
                return
            }
        }
    }

    /**
     * Posts an auto-cancelling notification on the "sdk_framework_admin" channel that opens the
     * given intent when tapped.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showAdminNotification(
        intent: Intent,
        title: String,
        message: String
    ) {
        val builder: NotificationCompat.Builder?
        val pendingIntent = PendingIntent.getActivity(sdkContext.context, 0, intent, DeviceUtil.withFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        builder = NotificationCompat.Builder(sdkContext.context, "sdk_framework_admin")
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
        val notification: Notification = NotificationUtil.applyAccentColor(builder, sdkContext.context).build()
        // From Android O, a notification posted to a channel that does not exist is not shown, so
        // the channel is created before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationHelper = NotificationHelper(sdkContext.context)
            notificationHelper.createChannel(
                "sdk_framework_admin",
                sdkContext.context.getString(R.string.awsdk_admin_notification_channel_name),
                sdkContext.context.getString(R.string.awsdk_admin_notification_channel_des),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        }
        val notificationManager = NotificationManagerCompat.from(sdkContext.context)
        // The fixed NOTIFICATION_ID makes each call replace the previous admin notification
        // instead of stacking them.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Saves a successfully fetched certificate in the sdk keystore
     *
     * @param certificateFetchResult certificate and other fetch related result
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun saveFetchedCertificate(certificateFetchResult: CertificateFetchResult) {
        // Only a SUCCESS result that carries a source is stored; every other result is ignored
        // without logging.
        if (certificateFetchResult.status == CertificateFetchResult.Status.SUCCESS) {
            val sdkKeyStoreUtils = get<SDKKeyStoreUtils>()

            certificateFetchResult.source?.let { source ->
                sdkKeyStoreUtils.saveCertificateFetchResponse(source)
                LanriLorLogger.infoWithThrowable(TAG, "Cert " + source.identifier + " saved successfully")
            }
        }
    }

    /**
     * Synchronized so that queued or direct updates never run at the same time on one instance. It
     * throws if the SDK is not initialized.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @WorkerThread
    @Synchronized
    @Throws(SDKContextException::class)
    fun updateSDKKeyStore(forceUpdate: Boolean = false) {
        LanriLorLogger.debugWithThrowable(TAG, "updateSDKKeyStore")
        SdkInitChecks.assertSdkInitialized()
        val certBundleList = sdkContext.getSdkConfiguration().getGroupList("CertificatesV2")
        // With no certificates configured, the alias is cleared and every previously saved
        // identifier is removed from the key store. The saved identifier set itself is left as it
        // is.
        if (certBundleList.isEmpty()) {
            clearIaCertAuthAlias()
            removeStaleEntries(null)
            return
        }

        val newCertIdentifiers = extractCertificateIdentifiers(certBundleList)
        // The comparison is by set contents, and a null saved set counts as changed. Example:
        // saved {A,B}, new {B,C} clears the alias, removes A from the key store and saves {B,C}.
        if (newCertIdentifiers != sdkCertIdentifiers
        ) {
            //  certificate identifiers have changed, invalidate the pref key
            clearIaCertAuthAlias()

            //  remove stale entries if needed
            removeStaleEntries(newCertIdentifiers)

            //  update saved identifiers
            saveCertIdentifiers(newCertIdentifiers)
        }

        if (!certBundleList.isEmpty()) {
            // Runs for every configured bundle even when the identifiers are unchanged, so missing
            // or invalid certificates are fetched again on each update.
            checkAndUpdateSDKCertificate(sdkContext.context, certBundleList, forceUpdate)
        }
    }

    /**
     * Check and update certificates only if needed
     *
     * @param context context
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun checkAndUpdateSDKCertificate(
        context: Context,
        certBundleList: List<Bundle>, forceUpdate: Boolean = false
    ) {
        // For each bundle that has an identifier, the certificate is queued if forceUpdate is set
        // or if it is not usable locally. It is then fetched through fetchCertificateSafely, and
        // failures are logged without stopping the loop.
        SdkInitChecks.assertSdkInitialized()
        for (certBundle in certBundleList) {
            var identityId = certBundle.getString("CertificateIssuer")
            if (identityId == null) {
                identityId = certBundle.getString("ConfigurationGroupID")
            }
            val issuerToken = certBundle.getString("IssuerToken")
            val certificateSource = certBundle.getString("CertificateSource")
            // Bundles with neither an issuer nor a group ID are skipped.
            if (TextUtils.isEmpty(identityId)) {
                continue
            }
            // Holds at most one identifier, the one for the current bundle; an empty set means
            // nothing needs fetching for it.
            val identityIds: MutableSet<String> = HashSet<String>()
            if (forceUpdate) {
                identityIds.add(identityId!!)
            } else { // 1. check if certificate is available in secured SDK storage
                if (!isCertificateAvailable(identityId!!)) {
                    identityIds.add(identityId)
                }
            }
            // 2. If certificate is not available, try to fetch it from the trusted apps or console
            // 2.1 Attempt to fetch the IA certificate from other app using P2P
            if (isP2PCertShareEnabled() && !identityIds.isEmpty()) {
                // Asks peer SDK apps over the IA identifier channel; the Boolean result is only
                // logged, and the fetch below runs either way.
                val mIdentityIdentifier = IACertificateIdentifierChannel.buildChannelId(context)
                val mActionList = P2PUtils.getProviderV2PeerPackages(context)
                // The number of peer packages is passed as the count argument of fetchFromPeers.
                val mResult = get<SDKContextListeners>().fetchFromPeers(context, mIdentityIdentifier, mActionList.size, null)
                logIaIssuerFetchResult(mResult)
            }

            // 2.2 fetch the certificates that are still needed
            for (identityId in identityIds) {
                // The resolved identifier is passed both as the identifier and as the issuer, so a
                // bundle keyed by group ID sends its group ID as the issuer.
                val certificateFetchDetails = CertificateFetchDetails(identityId, certificateSource, identityId, issuerToken)
                // 2.3 fetch certificate from all source possible
                val fetchResult = fetchCertificateSafely(context, certificateFetchDetails, forceUpdate)

                // A null result means fetchCertificateSafely caught an exception, which it has
                // already logged.
                if (fetchResult == null || fetchResult.status != CertificateFetchResult.Status.SUCCESS) {
                    LanriLorLogger.errorWithThrowable(TAG, "Cert fetch not success for $identityId")
                }
            }
        }
    }

    /**
     * Logs whether the IA issuer identifiers could be fetched from peer SDK apps.
     */
    fun logIaIssuerFetchResult(mResult: Boolean) {
        val mLogMsg = if (mResult) {
            "Successfully fetched IA Certificates issuers from SDK apps"
        } else {
            "Failed to fetch IA Certificates issuers from SDK apps"
        }
        LanriLorLogger.infoWithThrowable(TAG, mLogMsg)
    }

    /**
     * Deletes every saved identifier not in identityIds; a null identityIds deletes all saved
     * ones. Nothing happens if no set was ever saved.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun removeStaleEntries(identityIds: Set<String>?) {
        val savedCertIdentifiers = sdkCertIdentifiers ?: return
        for (savedIdentifier in savedCertIdentifiers) {
            if (identityIds != null && identityIds.contains(savedIdentifier)) {
                // the certificate is still being used
                continue
            }
            keyStore.removeEntry(savedIdentifier)
        }
    }

    /**
     * Schedules an update of the SDK certificates.
     */
    fun fetchAllCertificates(forceUpdate: Boolean = false) {
        // Only forwards to scheduleSdkCertificateUpdate and drops the returned future, so callers
        // cannot tell whether a task was queued.
        scheduleSdkCertificateUpdate(forceUpdate)
    }

    /**
     * Fetches a certificate, trying the SDK keystore and P2P first unless forced,
     * then the PIV-D app for derived credentials or the console otherwise.
     *
     * @param context                   context
     * @param certificateFetchDetails fetch details that include identity, token
     * @param forceUpdate               forceUpdate, also skips fetching from local store
     * @param saveAfterSuccess        If success should the certificate be stored
     * @return fetched certificate with details
     */
    @WorkerThread
    @JvmOverloads
    @Throws(LanriLorSDKException::class)
    fun fetchCertificate(
        context: Context,
        certificateFetchDetails: CertificateFetchDetails,
        forceUpdate: Boolean = false,
        saveAfterSuccess: Boolean = true
    ): CertificateFetchResult {

        // Rejects calls while the SDK context is idle, before any store or network is used.
        if (sdkContext.state == SDKContext.State.IDLE) {
            throw LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_MANAGER_MUST_INIT_FIRST)
        }

        if (TextUtils.isEmpty(certificateFetchDetails.identifier)) {
            throw LanriLorSDKException(SDKStatusCode.SDK_RES_INVALID_ARGUMENT)
        }
        var certificateFetchResult: CertificateFetchResult?

        if (!forceUpdate) {
            // Check if cert is available locally, then use it. Avoid reading from keystore when forceUpdate
            if (isCertificateAvailable(certificateFetchDetails.identifier)) {
                val keyStoreCert: CertificateSource? = getCertificateFromKeyStore(certificateFetchDetails.identifier)
                if (keyStoreCert != null) {
                    LanriLorLogger.infoWithThrowable(TAG, "Successfully fetched Certificate from SDK KeyStore")
                    // Results from the key store or P2P have result code 0 and are returned early,
                    // so they are never re-saved by saveFetchedCertificate.
                    return CertificateFetchResult(CertificateFetchResult.Status.SUCCESS, null, 0, null, keyStoreCert)
                }
            } else if (isP2PCertShareEnabled()) {

                // check P2P and try to fetch if the certificate is available
                val certSourceFromP2P = fetchCertificateFromP2p(context, certificateFetchDetails.identifier)

                if (certSourceFromP2P != null) {
                    return CertificateFetchResult(CertificateFetchResult.Status.SUCCESS, null, 0, null, certSourceFromP2P)
                }
            }
        }
        // The exact value "DerivedCredentials" routes to the derived-credential app; any other or
        // null source goes to the console/SCEP path.
        if ("DerivedCredentials" == certificateFetchDetails.certificateSource) {
            certificateFetchResult = fetchCertificateFromPivd(context, certificateFetchDetails.identifier)
        } else {
            // saveAfterSuccess is passed into the console task and also controls
            // saveFetchedCertificate below.
            certificateFetchResult = fetchCertificateFromConsole(context, certificateFetchDetails, forceUpdate, saveAfterSuccess)
        }

        if (saveAfterSuccess) {
            saveFetchedCertificate(certificateFetchResult)
        }

        return certificateFetchResult
    }

    /**
     * get certificate from SCEP if it is pending there, else from the console
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun fetchCertificateFromConsole(
        context: Context,
        certificateFetchDetails: CertificateFetchDetails,
        forceFetch: Boolean,
        saveToKeystore: Boolean
    ): CertificateFetchResult {

        // Both issuer and issuer token are required; with either empty it throws
        // SDK_RES_INVALID_ARGUMENT before any network work.
        if (TextUtils.isEmpty(certificateFetchDetails.certificateIssuer) || TextUtils.isEmpty(certificateFetchDetails.issuerToken)) {
            throw LanriLorSDKException(SDKStatusCode.SDK_RES_INVALID_ARGUMENT)
        }
        // A console fetch needs a validated server URL from the data model.
        if (TextUtils.isEmpty(dataModel.serverUrl)) {
            throw LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_MANAGER_SERVER_URL_MUST_VALIDATE)
        }
        val certificateService = CertificateServiceLocator.getInstance().certificateService
        var fetchResult: CertificateFetchResult
        // If pending with scep, fetch certificate from certificateService with provided identity
        if (certificateService.hasCertificate(certificateFetchDetails.identifier)) {
            LanriLorLogger.infoWithThrowable(
                TAG,
                "SCEP pending for cert " + certificateFetchDetails.identifier + ", fetching from SCEP"
            )

            fetchResult = certificateService.fetchCertificate(certificateFetchDetails.identifier)
        } else {
            LanriLorLogger.infoWithThrowable(TAG, "Fetching cert " + certificateFetchDetails.identifier + " from console")
            fetchResult = get<FetchCertificateTask>(parameters = { parametersOf(certificateFetchDetails, saveToKeystore) }).fetchCertificate()
        }

        // Only SUCCESS is returned; PENDING and every other status throw, so callers see failures
        // as exceptions and never as a result object.
        when (fetchResult.status) {
            CertificateFetchResult.Status.SUCCESS -> {
                if (fetchResult.source != null) {
                    LanriLorLogger.infoWithThrowable(TAG, "Cert fetch for " + certificateFetchDetails.identifier + " success")
                }
            }
            CertificateFetchResult.Status.PENDING -> {
                // scep is pending
                LanriLorLogger.infoWithThrowable(TAG, "Cert fetch for " + certificateFetchDetails.identifier + " is scep pending")
                throw LanriLorSDKException(SDKStatusCode.SDK_ERROR_SCEP_PENDING)
            }
            else -> {
                LanriLorLogger.errorWithThrowable(
                    TAG,
                    "Cert fetch for " + certificateFetchDetails.identifier + " failed " + fetchResult.resultCode
                )
                // -1: no network
                if (fetchResult.resultCode == -1) {
                    throw LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NO_NETWORK)
                }
                throw LanriLorSDKException(SDKStatusCode.SDK_CERT_FETCH_FAILED)
            }
        }
        return fetchResult
    }

    /**
     * Using the derived cert fetcher, verify if PIVD is available and return the result
     *
     * @param context context
     * @param identifier   alias name for cert or config group id
     * @return certificate fetch result
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun fetchCertificateFromPivd(
        context: Context,
        identifier: String
    ): CertificateFetchResult {
        val fetchResult: CertificateFetchResult?
        // check for PIVD with the correct package name
        if (!PackageTrustChecker.isTrustedPackage(context, "com.bradaria.pivd")) {
            LanriLorLogger.errorWithThrowable(
                TAG,
                "PIVD app not present to download cert with certKey: $identifier"
            )
            return CertificateFetchResult(
                CertificateFetchResult.Status.FAILURE,
                resultCode = -14
            )
        }
        LanriLorLogger.infoWithThrowable(TAG, "Using PIVD app to download cert with identifier: $identifier")
        // The fetcher is built through Koin with the SDK context and identifier, and its result is
        // returned whatever its status.
        val derivedCredentialCertFetcher = get<DerivedCredentialCertFetcher>(parameters = { parametersOf(sdkContext, identifier) })
        fetchResult = derivedCredentialCertFetcher.fetchCertificate()
        return fetchResult
    }

    /**
     * Fetch certificate from P2P session, if it is available in Sdk keystore
     *
     * @param context       context
     * @param identifier    alias name for cert
     * @return certificate details or null if it is not available in SDK keystore
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun fetchCertificateFromP2p(
        context: Context,
        identifier: String
    ): CertificateSource? {
        // The identifier must be listed in the string set stored under "ia_p2p_prefs_key"; a
        // missing set or identifier skips P2P without any peer call.
        val ids = securePreferences.getStringSet("ia_p2p_prefs_key", null)
        if (ids == null) {
            LanriLorLogger.debugWithThrowable(TAG, "Certificates not available in P2P")
            return null
        }

        if (!ids.contains(identifier)) {
            LanriLorLogger.infoWithThrowable(TAG, "Certificate $identifier is not available in P2P")
            return null
        }
        val listener = get<SDKContextListeners>()
        // Requests only this identifier over the credential channel, with the peer package count
        // as the count argument.
        if (!listener.fetchFromPeers(
                context,
                CredentialChannel.buildChannelId(context),
                P2PUtils.getProviderV2PeerPackages(context).size,
                arrayOf(identifier)
            )
        ) {
            LanriLorLogger.infoWithThrowable(
                TAG, "Failed to fetch Certificate $identifier from P2P"
            )
            return null
        }
        LanriLorLogger.infoWithThrowable(
            TAG, "Successfully fetched Certificate $identifier from P2P"
        )
        // A successful peer fetch is followed by a key store read, so the result is null if the
        // key store still lacks a usable entry.
        return getCertificateFromKeyStore(identifier)
    }

    /**
     * Fetch certificate from the sdk keystore
     *
     * @param identifier    alias name for cert
     * @return certificate details or null if it is not available in SDK keystore
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getCertificateFromKeyStore(identifier: String): CertificateSource? {
        // An identifier with multiple entries is rebuilt as a PKCS#12 key store; a single entry is
        // returned as a plain X509 certificate taken from the map under the same identifier.
        if (keyStore.hasMultipleEntries(identifier)) {
            val keyStore12 = get<SDKKeyStoreUtils>().buildPkcs12KeyStore(identifier)
            if (keyStore12 != null) {
                return CertificateSource.KeyStoreEntry(identifier, keyStore12)
            }
        } else {
            val certificateMap = get<SDKKeyStoreUtils>().getCertificateMap(identifier)
            if (certificateMap != null) {
                val certificate = certificateMap.get(identifier)
                if (certificate != null) {
                    return CertificateSource.X509Entry(identifier, certificate)
                }
            }
        }
        return null
    }

    /**
     * Spawn a task to do SDK certificate update
     */
    @Throws(SDKContextException::class)
    fun scheduleSdkCertificateUpdate(forceUpdate: Boolean = false): ResultFuture<Boolean>? {
        SdkInitChecks.assertSdkInitialized()

        val hmacKey = AwSdkDataModelImpl(sdkContext.context).key
        if (ByteUtils.isEmpty(hmacKey)) {
            LanriLorLogger.infoWithThrowable(
                TAG,
                "HMAC is not available skip downloading certificates"
            )
            return null
        }
        return TaskQueueManager.getInstance().submitRunnable(UPDATE_TASK_NAME) {
            updateSDKKeyStore(
                forceUpdate
            )
        }
    }

    /**
     * fetch the certificate with full try catch and safe fall back
     *
     * @param context                   context
     * @param certificateFetchDetails fetch details that include identity, token
     * @return fetched certificate with details
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun fetchCertificateSafely(context: Context, certificateFetchDetails: CertificateFetchDetails, forceUpdate: Boolean = false): CertificateFetchResult? {
        LanriLorLogger.infoWithThrowable(TAG, "fetching cert " + certificateFetchDetails.identifier)
        var certificateFetchResult: CertificateFetchResult? = null
        try {
            certificateFetchResult = fetchCertificate(context, certificateFetchDetails, forceUpdate)
            if (certificateFetchResult.status != CertificateFetchResult.Status.SUCCESS) {
                LanriLorLogger.errorWithThrowable(
                    TAG,
                    "Cert fetch for " + certificateFetchDetails.identifier + " not success " + certificateFetchResult.status
                )
                val resultCode = certificateFetchResult.resultCode
                when (resultCode) {
                    -14 -> {
                        LanriLorLogger.errorWithThrowable(TAG, "PIV-D Manager not installed")
                    }
                    -12 -> {
                        LanriLorLogger.errorWithThrowable(TAG, "Derived Credentials Activation Failure")
                    }
                }
            }
        } catch (e: Exception) {
            LanriLorLogger.infoWithThrowable(TAG, "Exception while fetching certificate", e)
            // A SCEP-pending identifier is recorded and IA selection is re-run, so that a pending
            // certificate can become the IA alias before it is downloaded.
            if (e is LanriLorSDKException && e.getStatusCode() == SDKStatusCode.SDK_ERROR_SCEP_PENDING) {
                pendingScepIdentifiers.add(certificateFetchDetails.identifier)
                setIaCertAuthAlias()
            }
        }
        return certificateFetchResult
    }

    /**
     * Extracts the certificate names from the list of certBundles
     *
     * @param certBundleList bundle with certificate details
     * @return set of certificate identifier strings present in bundle List
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun extractCertificateIdentifiers(certBundleList: List<Bundle>): HashSet<String> {
        var issuerName: String?
        val identifierNames = HashSet<String>()
        for (certificateBundle in certBundleList) {
            issuerName = certificateBundle.getString("CertificateIssuer")
            if (issuerName == null) {
                issuerName = certificateBundle.getString("ConfigurationGroupID")
            }
            if (issuerName != null) {
                identifierNames.add(issuerName)
            }
        }
        return identifierNames
    }

    /**
     * Get certificate details using IssuerName [CertificateIssuer],
     * in case IssuerName is null, get certificate details using ConfigurationGroup
     *
     * @param identifier issuer name
     */
    fun findCertificateDetails(identifier: String): CertificateFetchDetails? {
        if (TextUtils.isEmpty(identifier)) {
            return null
        }
        val certBundleList = sdkContext.getSdkConfiguration().getGroupList("CertificatesV2")
        if (certBundleList.isEmpty()) {
            return null
        }
        for (certificateBundleLocal in certBundleList) {
            var issuerName = certificateBundleLocal.getString("CertificateIssuer")
            if (issuerName == null) {
                issuerName = certificateBundleLocal.getString("ConfigurationGroupID")
            }

            if (identifier == issuerName) {
                val issuerTokenName = certificateBundleLocal.getString("IssuerToken")
                val certificateSource = certificateBundleLocal.getString("CertificateSource")
                return CertificateFetchDetails(identifier, certificateSource, issuerName, issuerTokenName)
            }
        }
        return null
    }

    companion object {
        const val TAG: String = "CertificateManager"
        /**
         * Also used as the task name when the update is submitted to TaskQueueManager.
         */
        const val UPDATE_TASK_NAME: String = "updateSDKKeyStore"
        /**
         * Shared by every admin notification, so each new one replaces the last.
         */
        const val NOTIFICATION_ID: Int = 121
    }
}
