package com.lanrilor.obdato

import app.database.PreferenceKeys
import app.network.AnalyticsCredentialKeys
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKStatusCode
import com.lanrilor.sdk.context.SDKContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The host side of the Obdato (analytics) client that [AWObdatoService] serves. Its analytics
 * credential token is kept in the SDK's secure preferences under
 * [AnalyticsCredentialKeys.CREDENTIAL_TOKEN], and [PreferenceKeys.IS_OBDATO_TOKEN_FETCHED] there
 * records that it was fetched.
 */
class ObdatoServiceClient {

    class Helper : KoinComponent {

        /** Fetches the token; callers skip this once the fetched flag is set. */
        @Throws(LanriLorSDKException::class)
        fun fetchToken() = refreshToken()

        /**
         * Fetches a fresh token, as after the HMAC key changed. The tree gives no request for the
         * token, so the fetch fails with [SDKStatusCode.SDK_AUTH_CREDENTIAL_TOKEN_FETCH_FAILED].
         */
        @Throws(LanriLorSDKException::class)
        fun refreshToken() {
            throw LanriLorSDKException(SDKStatusCode.SDK_AUTH_CREDENTIAL_TOKEN_FETCH_FAILED)
        }

        /** Called when the Obdato SDK binds: fetches the token unless it was fetched already. */
        @Throws(LanriLorSDKException::class)
        fun initialize() {
            if (!get<SDKContext>().securePreferences.getBoolean(PreferenceKeys.IS_OBDATO_TOKEN_FETCHED, false)) fetchToken()
        }

        /** Removes the token and the fetched flag. */
        fun clearToken() {
            get<SDKContext>().securePreferences.edit()
                .remove(AnalyticsCredentialKeys.CREDENTIAL_TOKEN)
                .remove(PreferenceKeys.IS_OBDATO_TOKEN_FETCHED)
                .commit()
        }
    }
}
