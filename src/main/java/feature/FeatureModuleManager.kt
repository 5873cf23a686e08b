/*
 * Sets up a feature registry and a remote config source, but only while the flag checked through
 * FeatureModuleUtils (resolved via Koin) is on, and then answers feature queries.
 * initializeFeatureModule must run first. Until it does, registry and remoteSource stay null, so
 * isEnabled falls back to the caller's default and listener calls do nothing. setDebugFetchURL
 * works separately from the flag: it acts only inside the sample app and checks both URLs before
 * storing either.
 */
package feature

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.criteria.WS1SDKCriteria
import app.features.remote.RemoteConfigProvider
import app.features.remote.RemoteFeatureConfigSource
import app.features.remote.TokenSource
import app.koin.AppMarker
import app.util.Logger as LanriLorLogger
import com.lanrilor.feature.FeatureChannel
import com.lanrilor.feature.FeatureRegistry
import com.lanrilor.feature.FeatureStorage
import com.lanrilor.feature.extension.MilestoneProvider
import com.vmware.ws1.fm.cache.InMemoryCacheRepository
import com.vmware.ws1.fm.criteria.CriteriaRepositiory
import com.vmware.ws1.fm.extension.RemoteExtension
import com.vmware.ws1.fm.sources.RemoteSource
import java.net.URI
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@AppMarker
open class FeatureModuleManager : KoinComponent {
    /**
     * Token source from the last initialization; setDebugFetchURL passes the app URL to it only
     * when it is also a RemoteConfigProvider.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var config : TokenSource? = null
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var remoteSource : RemoteFeatureConfigSource? = null
    /**
     * Holds the SDK fetch URL; it is given to each RemoteFeatureConfigSource built during
     * initialization and is updated by setDebugFetchURL.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val urlStore: RemoteConfigProvider = RemoteConfigProvider()
    val stateChangeObserver = StateChangeObserver()
    /**
     * Stays null until an initialization runs with the flag on; code reading it must handle null.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var registry: FeatureRegistry? = null
    /**
     * Default storage for initialization, which reports every feature as off and drops every
     * write.
     */
    val storage: FeatureStorage = NoOpFeatureStorage()

    /**
     * Initializes the feature module.
     */
    fun initializeFeatureModule(featureStorage: FeatureStorage = storage,
                   featureChannel: FeatureChannel = FeatureChannel.GA,
                   tokenSource: TokenSource? = null,
                   featureListener: FeatureListener? = null) {
        // When the flag is off, every step below is skipped and the fields keep their previous
        // values.
        if (get<FeatureModuleUtils>().isFeatureFlagEnabled()) {
            LanriLorLogger.E(TAG, "Initializing feature module")
            config = tokenSource
            registry = FeatureRegistry(featureStorage, MilestoneProvider(featureChannel))
            remoteSource = RemoteFeatureConfigSource(urlStore, tokenSource)
            // The observer and the optional listener receive the registry before the remote
            // extension is registered and before finishInitialization is called.
            stateChangeObserver.onRegistryReady(registry!!)
            featureListener?.onRegistryReady(registry!!)
            FeatureRegistryHolder.FINAL_INSTANCE.setRegistry(registry)
            val criteria = WS1SDKCriteria()
            CriteriaRepositiory.addCriteria(criteria.criteriaName, criteria);
            registry!!.registerRemoteExtension(RemoteExtension(remoteSource as RemoteSource, InMemoryCacheRepository))
            // Called last, after the criteria and the remote extension are in place.
            registry!!.finishInitialization()
            LanriLorLogger.E(TAG, "Feature module initialized successfully")
        } else {
            LanriLorLogger.E(TAG, "Feature module is disabled, skip initializing feature module")
        }
    }

    fun isEnabled(featureId: String, defaultValue: Boolean): Boolean {
        if(get<FeatureModuleUtils>().isFeatureFlagEnabled()) {
            // Returns defaultValue if the flag is on but initialization has not run with it
            // on.
            return registry?.isEnabled(featureId) ?: defaultValue
        } else {
            // With the flag off, the registry is never consulted, even if an earlier
            // initialization created one; for example, isEnabled("a", false) returns false.
            return defaultValue
        }
    }

    /**
     * True when running inside the sample app; only then are fetch URLs accepted.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun isSampleApp() = get<Context>().packageName.contains("com.sample.airwatchsdk")

    /**
     * A listener added while the flag is off, or before initialization, is dropped rather than
     * queued for later.
     */
    fun addListener(listener: RemoteSource.Listener) {
        if (get<FeatureModuleUtils>().isFeatureFlagEnabled()) {
            remoteSource?.addListener(listener)
        }
    }

    /**
     * Outside the sample app this does nothing, and no URL is checked or stored.
     */
    fun setDebugFetchURL(sdkFetchURL:String = "", appFetchURL:String = "") {
        if(isSampleApp()) {
            // both URLs must parse before either is applied
            var error = "SDK Fetch URL provided is invalid."
            try {
                URI(sdkFetchURL)
                // Set before parsing the app URL so the catch logs whichever URL failed; for
                // example, a good SDK URL with a bad app URL logs the app message.
                error = "App Fetch URL provided is invalid."
                URI(appFetchURL)
            } catch (exception: Exception){
                LanriLorLogger.E(TAG, error)
                return
            }
            // The SDK URL always goes to urlStore; the app URL is applied only when config is a
            // RemoteConfigProvider and is otherwise discarded.
            this.urlStore.setUrlToFetch(sdkFetchURL)
            if (config is RemoteConfigProvider) {
                (config as RemoteConfigProvider).setUrlToFetch(appFetchURL)
            }
        }
    }

    /**
     * Uses the same gating as addListener, so nothing happens while the flag is off or before
     * initialization.
     */
    fun removeListener(listener: RemoteSource.Listener) {
        if (get<FeatureModuleUtils>().isFeatureFlagEnabled()) {
            remoteSource?.removeListener(listener)
        }
    }

    internal class NoOpFeatureStorage : FeatureStorage {
        override fun isEnabled(id: String): Boolean {
            return false
        }

        /**
         * Ignores the default argument, returning false even when the default is true.
         */
        override fun getBoolean(id: String, default: Boolean): Boolean {
            return false
        }

        /**
         * Writes are discarded, so later reads still return false.
         */
        override fun setValue(id: String, enabled: Boolean) {
        }
    }

    companion object {
        const val TAG = "FeatureModuleManager"
    }
}
