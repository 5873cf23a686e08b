/*
 * Defines the application-wide singleton Dagger graph, assembled from the listed modules and built
 * once a Context is supplied. The finished component injects SolrodorApp and hands out builders
 * for the credential-scoped subcomponent, so callers build this graph first and derive
 * per-credential graphs from it.
 */
package app.di2

import android.content.Context
import app.di6.AppModule as CommonModule
import app.core.ServiceHolder
import app.di4.AnalyticsModule
import app.di4.AppComponentModules
import app.di4.AppModule
import app.di4.AppScreenComponent
import app.di4.DataComponent
import app.di4.EditorModule
import app.di4.FileProviderComponent
import app.di4.OAuthModule
import app.di4.RepositoryModule
import app.di4.ServiceComponent
import com.lormevio.solrodor.SolrodorApp
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import solrodor.di.ObjectGraph as AppGraph
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
    AppModule::class,
    DataComponent::class,
    AppComponentModules::class,
    RepositoryModule::class,
    EditorModule::class,
    AppScreenComponent::class,
    FileProviderComponent::class,
    ServiceComponent::class,
    CommonModule::class,
    OAuthModule::class,
    AnalyticsModule::class
]
)
interface AppComponent : AndroidInjector<SolrodorApp>, AppGraph, ServiceHolder {
    @Component.Builder
    interface Builder {
        /**
         * The bound Context is injectable throughout the graph, and Dagger's build() throws if it
         * was never set.
         */
        @BindsInstance
        fun setContext(context: Context): Builder

        fun build(): AppComponent
    }

    fun credentialComponentBuilder(): CredentialComponent.EwsComponentBuilder
}
