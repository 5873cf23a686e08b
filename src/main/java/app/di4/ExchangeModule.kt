/*
 * Builds the per-activity Exchange Web Services stack from the stored IExchangeCredential. The
 * secret's kind picks the AuthMethod, and the same credential is turned into EWSCredentials. Both
 * then go with the token factory, policy repository and attachment provider into
 * createEwsNetworks. The task source, server and sharing service are bound to their interfaces in
 * the same activity scope, and the companion extension converts EWSCredentials into
 * HttpCredentials.
 */
package app.di4

import android.content.Context
import app.attachment3.AttachmentFileProvider
import app.ews.EWSCredentials
import app.ews.EWSNetworks
import app.ews.EWSPassword
import app.ews.createEwsNetworks
import app.ews.service.EwsTaskSource
import app.ews.service.ExchangeServer
import app.ews.service.TaskSource
import app.sharing.SharingService
import app.sharing.SharingServiceImpl
import auth2.TokenFactory
import com.lormevio.solrodor.model.AuthMethod
import com.lormevio.solrodor.model.CredentialSecret
import com.lormevio.solrodor.model.HttpCredentials
import com.lormevio.solrodor.model.IExchangeCredential
import com.lormevio.solrodor.model.Password
import com.lormevio.solrodor.service.sync.i.IServer
import dagger.Module
import dagger.Provides
import java.net.URL
import java.util.Locale
import solrodor.di.ActivityScope
import solrodor.di.ApplicationScope
import policy.PolicyRepository

@Module
class ExchangeModule {

    companion object {
        // Splits a "DOMAIN\user" or "DOMAIN/user" name into an upper-cased domain and the user name;
        // an account without a user name signs in with its e-mail address.
        fun EWSCredentials.toHttpCredentials(): HttpCredentials {
            val userName = userName.ifBlank { userEmail }
            val separators = charArrayOf('/', '\\')
            // indexOfAny returns the position of the first '/' or '\', or -1 when the name has
            // neither.
            val locator = userName.indexOfAny(separators)

            // locator > 0 requires a non-empty domain: "corp\alice" gives locator 4, domain
            // "CORP", user "alice". "\alice" gives locator 0, so the else branch strips the
            // leading separator and the domain stays "".
            val (domain, username) = if (locator > 0) {
                Pair(userName.substring(0, locator).uppercase(Locale.ENGLISH), userName.substring(locator + 1))
            } else {
                Pair("", userName.trimStart(*separators))
            }
            // The HTTP password is rebuilt from the EWS password's character array.
            val credentialPassword = Password(ewsPassword.passwordCharArray)
            return HttpCredentials(username, credentialPassword, domain)
        }
    }


    @ActivityScope
    @Provides
    fun provideAuthMethod(credential: IExchangeCredential): AuthMethod {
        // This when is used as the return value without an else, so the compiler requires every
        // CredentialSecret kind to be listed. Kerberos, CBA and Password all map to Credentials;
        // only OAuthToken maps to OAuth.
        return when (credential.secret) {
            is CredentialSecret.Kerberos,
            is CredentialSecret.CBA,
            is CredentialSecret.Password -> AuthMethod.Credentials

            is CredentialSecret.OAuthToken -> AuthMethod.OAuth
        }
    }

    @ActivityScope
    @Provides
    fun provideEwsCredentials(exchangeCredential: IExchangeCredential): EWSCredentials {
        // Only a Password secret carries its own password; the other kinds get a Password() built
        // with no arguments, and the secret kind still reaches the network layer through
        // AuthMethod.
        val password = with(exchangeCredential.secret) {
            when (this) {
                is CredentialSecret.Password -> this.password
                is CredentialSecret.CBA -> Password()
                is CredentialSecret.Kerberos -> Password()
                is CredentialSecret.OAuthToken -> Password()
            }
        }

        // URL(...) throws MalformedURLException when exchangeUrl is not a well-formed URL.
        // Arguments are URL, user name, password, then e-mail, the order toHttpCredentials relies
        // on when it falls back from a blank user name to the e-mail.
        return EWSCredentials(
            URL(exchangeCredential.exchangeUrl),
            exchangeCredential.username,
            EWSPassword(password.passwordCharArray),
            exchangeCredential.email
        )
    }

    /**
     * Takes the activity-scoped AuthMethod and EWSCredentials from the providers above, so one
     * EWSNetworks exists per activity-scoped component.
     */
    @ActivityScope
    @Provides
    fun provideExchangeService(
        @ApplicationScope context: Context,
        authMethod: AuthMethod,
        httpRepository: TokenFactory,
        policyRepository: PolicyRepository,
        attachmentFileProvider: AttachmentFileProvider,
        ewsCredentials: EWSCredentials
    ): EWSNetworks {
        return createEwsNetworks(
            context = context,
            authMethod = authMethod,
            httpRepository = httpRepository,
            policyRepository = policyRepository,
            attachmentFileProvider = attachmentFileProvider,
            ewsCredentials = ewsCredentials
        )
    }


    @ActivityScope
    @Provides
    @androidx.annotation.NonNull
    fun provideServerStorage(storage: EwsTaskSource): TaskSource = storage


    @ActivityScope
    @Provides
    fun provideServer(server: ExchangeServer): IServer {
        return server
    }

    @ActivityScope
    @Provides
    fun provideSyncService(service: SharingServiceImpl): SharingService {
        return service
    }
}
