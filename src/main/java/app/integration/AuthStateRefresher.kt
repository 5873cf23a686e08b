/*
 * Rebuilds the AppAuth authorization state held by the shared AuthConfigHolder so that tokens are
 * dropped while the service configuration and client registration carry over.
 */
package app.integration

import android.content.Context
import androidx.annotation.Keep
import javax.inject.Inject
import net.openid.appauth.AuthState
import auth.AuthRefresher
import auth.AuthConfigHolder

open class AuthStateRefresher @Inject constructor(private val context: Context) : AuthRefresher
{
	// Replaces the current state with a fresh one for the same service configuration, keeping the client registration
	override fun refreshAuthState()
	{
		val stateManager = getStateManager()
		val previousState = stateManager.current
		val serviceConfiguration = previousState.authorizationServiceConfiguration
		// When the previous state never had a service configuration, nothing is replaced and the
		// old state, tokens included, stays current.
		if (serviceConfiguration != null)
		{
			val authSession = AuthState(serviceConfiguration)
			if (previousState.lastRegistrationResponse != null)
			{
				authSession.update(previousState.lastRegistrationResponse)
			}
			
			stateManager.replace(authSession)
		}
	}
	
	// Open so a subclass can supply another holder; the refresh reads and replaces state through
	// this one instance.
	@Keep
	open fun getStateManager(): AuthConfigHolder = AuthConfigHolder.getInstance()
}
