/*
 * Provides the OAuth configuration used for Exchange sign-in: authorization and token endpoints,
 * redirect URI, client id, scope and resource. It is unscoped, so each request builds a new
 * instance.
 */
package app.di4

import android.net.Uri
import com.lormevio.solrodor.model.OAuthConfiguration
import dagger.Module
import dagger.Provides

@Module
class OAuthModule {
    @Provides
    fun provideOAuthConfiguration() = OAuthConfiguration(
        authEndpointUri = Uri.parse("https://login.windows.net/common/oauth2/authorize"),
        tokenEndpointUri = Uri.parse("https://login.windows.net/common/oauth2/token"),
        redirectUri = Uri.parse("appauth://YOUR_CLIENT_ID"),
        clientId = "YOUR_CLIENT_ID",
        scope = "EWS.AccessAsUser.All",
        resource = "https://outlook.office365.com"
    )
}
