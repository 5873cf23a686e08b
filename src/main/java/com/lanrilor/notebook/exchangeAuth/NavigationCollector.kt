/*
 * Finishes the authentication activity on any navigation message, ignoring the route and switching
 * to the main dispatcher first.
 */
package com.lanrilor.notebook.exchangeAuth

import app.core2.NavRoute
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class NavigationCollector(private val activity: ExchangeAuthenticationActivity) : FlowCollector<NavRoute> {
    override suspend fun emit(message: NavRoute) {
        withContext(activity.coroutineContextProvider.mainDispatcher) {
            activity.finish()
        }
    }
}
