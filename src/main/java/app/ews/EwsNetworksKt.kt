/*
 * Builds the three networks for one account from a single item pool. The pool's entries come from
 * the token factory, which gets the account's credentials converted to HTTP credentials. Two
 * stacks, a plain one and a JAXB one, share that pool and the attachment file provider. Each
 * network gets its own OAuthRequestHelper around one stack, the auth method and the policy
 * repository.
 */
package app.ews

import android.content.Context
import app.attachment3.AttachmentFileProvider
import app.di4.ExchangeModule.Companion.toHttpCredentials
import app.http.HttpClient
import app.oauth.BaseHttpStack
import app.oauth.JaxbHttpStack
import app.oauth.Network
import app.oauth.OAuthRequestHelper
import app.oauth.StreamNetwork
import auth2.TokenFactory
import com.lormevio.solrodor.model.AuthMethod
import policy.PolicyRepository

fun createEwsNetworks(
    context: Context,
    authMethod: AuthMethod,
    httpRepository: TokenFactory,
    policyRepository: PolicyRepository,
    attachmentFileProvider: AttachmentFileProvider,
    ewsCredentials: EWSCredentials,
):EWSNetworks {
    // The pool runs the lambda once for each of its clients. Both stacks share this one pool.
    val iLanriLorSDKService = ItemPool { createEwsClient(httpRepository, ewsCredentials) }
    val baseHttpStack = BaseHttpStack(iLanriLorSDKService, attachmentFileProvider)
    val jaxbHttpStack = JaxbHttpStack(iLanriLorSDKService, attachmentFileProvider)

    // The stream and regular networks both wrap the plain stack, each through a separate helper.
    val streamNetwork = StreamNetwork(OAuthRequestHelper(context, baseHttpStack, authMethod), policyRepository)
    val network = Network(OAuthRequestHelper(context, baseHttpStack, authMethod), policyRepository)
    // Only this network uses the JAXB stack.
    val fileOutNetwork = Network(OAuthRequestHelper(context, jaxbHttpStack, authMethod), policyRepository)

    return EWSNetworks(
        streamNetwork = streamNetwork,
        network = network,
        fileOutNetwork = fileOutNetwork,
    )
}

/**
 * Runs only inside the pool's lambda, so a client is made for each pool entry, not once per call.
 */
private fun createEwsClient(httpRepository: TokenFactory, ewsCredentials: EWSCredentials): HttpClient {
    return httpRepository.createToken(ewsCredentials.toHttpCredentials())
}
