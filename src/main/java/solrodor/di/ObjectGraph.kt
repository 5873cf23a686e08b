/*
 * Dependency graph that injects the exchange auth handler and exposes app state, service starter
 * and service launcher.
 */
package solrodor.di

import app.di6.ObjectGraphProvider
import com.lanrilor.integration.app.AppState
import exchange.auth.ExchangeAuthHandler

interface ObjectGraph : ObjectGraphProvider {

    fun inject(target: ExchangeAuthHandler)

    fun getAppState(): AppState

    fun getServiceStarter(): ServiceStarter

    fun getServiceLauncher(): ServiceLauncher

}
