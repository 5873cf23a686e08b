/*
 * Maps SDK status codes to string resource ids and turns them into user-facing text through an
 * Android Context. messageIds is filled once, in the static initializer. getMessage gets the id
 * from getMessageId and asks the Context for the string. Any code without an entry yields null.
 */
package app.status;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;

import app.support.AppResources.StringRes;

import kotlin.collections.MapsKt;

import com.lanrilor.sdk.SDKStatusCode;

import androidx.annotation.Keep;

import java.util.Map;

import kotlin.TuplesKt;

/**
 * Looks up user-facing messages for SDK status codes.
 */
public final class StatusMessages {

    /**
     * The methods read only the static map, so every instance behaves the same, and callers can
     * use this shared one.
     */
    @NonNull
    public static final StatusMessages INSTANCE = new StatusMessages();

    @NonNull
    public static final Map<SDKStatusCode, Integer> messageIds;

    // Mapping SDKStatusCode to error messages.
    static {
        // Built with Kotlin's mapOf, where a code listed twice would keep its later id. Several
        // codes share one resource: five gateway-related codes, among them
        // SDK_CONTEXT_MAG_FETCH_FAILED, all map to awsdk_gateway_message.
        messageIds = MapsKt.mapOf(
            TuplesKt.to(SDKStatusCode.SDK_CONTEXT_NO_NETWORK,
                StringRes.awsdk_no_internet_connection_message),
            TuplesKt.to(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE,
                StringRes.awsdk_message_sdk_manager_initialization_failed),
            TuplesKt.to(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_FETCH_SDK_SETTING,
                StringRes.awsdk_message_sdk_settings_fetch_failed),
            TuplesKt.to(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_FETCH_APP_SETTING,
                StringRes.awsdk_message_application_settings_fetch_failed),
            TuplesKt.to(SDKStatusCode.SDK_CONTEXT_EULA_FETCH_FAILED,
                StringRes.awsdk_message_eula_failure),
            TuplesKt.to(SDKStatusCode.SDK_CONTEXT_MAG_FETCH_FAILED, StringRes.awsdk_gateway_message),
            TuplesKt.to(SDKStatusCode.GATEWAY_FAILED_IN_CONFIGURING,
                StringRes.awsdk_gateway_message),
            TuplesKt.to(SDKStatusCode.GATEWAY_INVALID_CONFIG, StringRes.awsdk_gateway_message),
            TuplesKt.to(SDKStatusCode.GATEWAY_PROXY_NOT_ENABLED, StringRes.awsdk_gateway_message),
            TuplesKt.to(SDKStatusCode.GATEWAY_PROXY_TYPE_NOT_SUPPORTED,
                StringRes.awsdk_gateway_message),
            TuplesKt.to(SDKStatusCode.SDK_NO_ANCHOR_APP_FAILED,
                StringRes.awsdk_message_cannot_work_in_standalone),
            TuplesKt.to(SDKStatusCode.SDK_CERT_PINNING_FAILED,
                StringRes.awsdk_cert_pinning_failed),
            TuplesKt.to(SDKStatusCode.SDK_SERVER_COMMUNICATION_FAILED,
                StringRes.awsdk_message_invalid_network_communication),
            TuplesKt.to(SDKStatusCode.TUNNEL_SDK_CONFIG_FETCH_ERROR,
                StringRes.awsdk_tunnel_sdk_config_fetch_error),
            TuplesKt.to(SDKStatusCode.SDK_APP_NOT_SUPPORTED,
                StringRes.awsdk_app_not_supported),
            TuplesKt.to(SDKStatusCode.SDK_CONTEXT_URL_NOT_VALID,
                StringRes.awsdk_message_server_resolution_failed),
            TuplesKt.to(SDKStatusCode.SDK_CONTEXT_GROUP_VALIDATION_FAILED,
                StringRes.awsdk_message_group_id_validate_failed),
            TuplesKt.to(SDKStatusCode.EMM_ACCESS_REQUIRED,
                StringRes.awsdk_emm_access),
            TuplesKt.to(SDKStatusCode.SDK_AUTH_CREDENTIAL_TOKEN_FETCH_FAILED,
                StringRes.awsdk_invalid_app_settings)
        );
    }

    @Keep
    @Nullable
    public final String getMessage(@NonNull final Context context,
        @NonNull final SDKStatusCode code) {
        // A boxed Integer lets null mark an unmapped code. SDK_CONTEXT_NO_NETWORK resolves to the
        // text of awsdk_no_internet_connection_message, while a code absent from the map returns
        // null without calling the Context.
        final Integer id = getMessageId(code);
        return (id != null) ? context.getString(id) : null;
    }

    public final Integer getMessageId(SDKStatusCode code) {
        // Returns null when the code has no entry in messageIds.
        return (messageIds.get(code));
    }
}
