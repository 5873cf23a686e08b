/*
 * Declares an ActivityScope subcomponent built from one IExchangeCredential plus ExchangeModule
 * bindings, exposing a SharingService, TaskSource and IServer for that credential. It is obtained
 * through AppComponent.credentialComponentBuilder(), and the credential must be bound before
 * build().
 */
package app.di2

import app.di4.ExchangeModule
import app.ews.service.TaskSource
import app.sharing.SharingService
import com.lormevio.solrodor.model.IExchangeCredential
import com.lormevio.solrodor.service.sync.i.IServer
import dagger.BindsInstance
import dagger.Subcomponent
import solrodor.di.ActivityScope

@ActivityScope
@Subcomponent(
    modules = [
        ExchangeModule::class
    ]
)

interface CredentialComponent {

    @Subcomponent.Builder
    interface EwsComponentBuilder {

        fun build(): CredentialComponent

        @BindsInstance
        fun setExchangeCredential(exchangeCredential: IExchangeCredential): EwsComponentBuilder
    }

    fun repository(): SharingService

    fun syncManager(): TaskSource

    fun server(): IServer
}
