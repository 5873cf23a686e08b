/*
 * Supplies app-wide bindings: a named authority string, singletons for device info, navigation
 * channels, the store and the thread starter, an unscoped DispatcherProvider, and a contribution
 * to a set of SyncManager instances.
 */
package app.di4

import app.concurrency.DefaultThreadStarter
import app.concurrency.ThreadStarter
import app.core.DeviceInfo
import app.core.DeviceInfoImpl
import app.core2.DispatcherProvider
import app.sync2.SyncManager
import app.sync2.SyncManagerImpl
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import javax.inject.Singleton
import navigation.NavigationChannels
import store.InMemoryStore
import store.Store

@Module
class AppModule {

    @Provides
    @Named("authority")
    fun provideAuthority(): String = "com.lanrilor.notebook.fileprovider"

    @Singleton
    @Provides
    fun provideConfig(configImpl: DeviceInfoImpl): DeviceInfo = configImpl

    @Singleton
    @Provides
    fun provideJsBridge(): NavigationChannels {
        return NavigationChannels()
    }

    @Singleton
    @Provides
    @IntoSet
    fun provideSyncProvider(exchangeSyncProvider: SyncManagerImpl): SyncManager {
        return exchangeSyncProvider
    }

    /**
     * Unscoped, so each injection point receives a new DispatcherProvider.
     */
    @Provides
    fun provideDefaultHelper(): DispatcherProvider = DispatcherProvider()

    @Singleton
    @Provides
    fun provideCache(cache: InMemoryStore): Store = cache

    @Singleton
    @Provides
    fun provideThreadStarter(threadStarter: DefaultThreadStarter): ThreadStarter = threadStarter

}
