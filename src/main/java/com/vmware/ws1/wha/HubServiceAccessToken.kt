/*
 * A hub service access token paired with its type, which is Bearer unless given.
 */
package com.vmware.ws1.wha

data class HubServiceAccessToken(val accessToken: String, val type: String = "Bearer")
