/*
 * Dagger module that binds the app's interfaces to concrete implementations. App state and the
 * settings store are singletons shared across the component. The crypto wrapper, PrivacyHelper and
 * telemetry reporter are unscoped, so Dagger builds a new one for each injection.
 */
package app.di6

import android.content.Context
import app.crypto2.OpenSslCryptoWrapper
import app.di3.EncryptedSharedPreferences2
import app.factory2.PrivacyHelper
import app.injectors.DefaultAppState
import app.injectors.IntentQueue
import app.injectors.SecureSettingsStore
import policy.PolicyRepository
import app.telemetry.DefaultTelemetryReporter
import app.telemetry.TelemetryReporter
import com.lanrilor.integration.app.AppState
import com.lanrilor.integration.crypto.CryptoWrapper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    @Singleton
    @Provides
    fun provideAppState(): AppState = DefaultAppState()

    @Provides
    fun provideCryptoWrapper(): CryptoWrapper = OpenSslCryptoWrapper()

    /**
     * One SecureSettingsStore over the injected EncryptedSharedPreferences2 serves every request
     * for IntentQueue.
     */
    @Singleton
    @Provides
    fun provideSettingsStore(storage: EncryptedSharedPreferences2): IntentQueue =
        SecureSettingsStore(storage)

    @Provides
    fun provideDeviceStatusMonitor(
        context: Context,
        insecurePreferences: EncryptedSharedPreferences2,
        policyRepository: PolicyRepository
    ): PrivacyHelper = PrivacyHelper(context, insecurePreferences, policyRepository)

    @Provides
    fun provideTelemetryReporter(): TelemetryReporter =
        DefaultTelemetryReporter()
}
