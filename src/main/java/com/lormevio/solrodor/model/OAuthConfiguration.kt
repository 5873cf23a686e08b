/*
 * Bundles the OAuth endpoint and redirect URIs with the client id, scope and resource values.
 */
package com.lormevio.solrodor.model

import android.net.Uri

data class OAuthConfiguration(
    val authEndpointUri: Uri,
    val tokenEndpointUri: Uri,
    val redirectUri: Uri,
    val clientId: String,
    val scope: String,
    val resource: String
)
