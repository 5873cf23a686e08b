/*
 * Exposes PolicyStorage under PolicyControlRepository and PolicyRepository, each cached as a
 * singleton; both share one instance only if PolicyStorage's own binding is scoped.
 */
package app.di4

import app.policy.PolicyStorage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import policy.PolicyRepository
import repository.PolicyControlRepository

@Module
internal class StorageModule {

    @Singleton
    @Provides
    fun provideSettingsRepository(storage: PolicyStorage): PolicyControlRepository = storage

    @Singleton
    @Provides
    fun providePolicyRepository(storage: PolicyStorage): PolicyRepository = storage
}
