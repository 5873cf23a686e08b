package feature

import android.app.Application
import app.koin.AppMarker
import com.lanrilor.feature.FeatureRegistry
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sdk.config.SdkHost

@AppMarker
open class FeatureModuleUtils: KoinComponent {
    companion object {
        const val DEBUG = false
    }
    val registry: FeatureRegistry?
        get() {
            // Null whenever the flag is off.
            return if(isFeatureFlagEnabled()) get<FeatureModuleManager>().registry else null
        }

    /**
     * If current build don't enable or disable feature module, use the property set by the developer
     */
    fun isEnabled(featureId: String, defaultValue: Boolean): Boolean {
        // defaultValue is used when the flag is off or the build sets no value.
        return if(isFeatureFlagEnabled()) get<FeatureModuleManager>().isEnabled(featureId, defaultValue) else defaultValue
    }

    fun isFeatureFlagEnabled(): Boolean {
        // A missing flags object counts as disabled; the cast requires the Application to be an
        // SdkHost.
        return ((get<Application>() as SdkHost).flags?.getBooleanOrDefault("isFeaturedModuleEnabled", false) ?:false);
    }
}
