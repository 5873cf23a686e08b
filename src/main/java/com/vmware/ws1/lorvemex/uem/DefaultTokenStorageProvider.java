/*
 * Stores a single hub-service token as a JSON string under one key in the SDK context's secure
 * SharedPreferences. Gson serialises the token on write and parses it on read. A stored value that
 * fails to parse is deleted, so callers get null for a missing, empty or unreadable entry.
 */
package com.vmware.ws1.lorvemex.uem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.SharedPreferences;
import app.util.Logger;

import com.lanrilor.sdk.context.SDKContext;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vmware.ws1.lorvemex.model.HubServiceToken;

import lorvemex.api.TokenStorage;

public final class DefaultTokenStorageProvider implements TokenStorage {

    private final @NotNull
    SDKContext sdkContext;

    private final @NotNull
    Gson gson = new Gson();

    public DefaultTokenStorageProvider(@NotNull SDKContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    private SharedPreferences getSharedPreferences() {
        // Looked up on every call rather than cached, so each operation uses whatever preferences
        // the SDK context returns at that moment.
        return sdkContext.getSecurePreferences();
    }

    @Override
    public void persistToken(@NotNull HubServiceToken token) {
        Logger.debugDefaults("DefaultStorageProvider", "persistToken() called", null, 4, null);
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("hub_service_client_token_pref_key", gson.toJson(token));
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a getToken call right after this one sees the new token.
        editor.apply();
    }

    @Nullable
    @Override
    public HubServiceToken getToken() {
        // A missing key defaults to the empty string, which the check below treats the same as
        // having no token.
        String value = getSharedPreferences().getString("hub_service_client_token_pref_key", "");
        HubServiceToken storedToken = null;

        if (value != null && !value.isEmpty()) {
            try {
                storedToken = gson.fromJson(value, HubServiceToken.class);
            } catch (JsonSyntaxException e) {
                Logger.errorDefaults("DefaultStorageProvider", "Error processing hub service token . Clearing it", null, 4, null);
                // Removing the corrupt entry makes later reads return null instead of failing to
                // parse again; only JsonSyntaxException is caught.
                clearToken();
            }
        }
        return storedToken;
    }

    @Override
    public void clearToken() {
        getSharedPreferences().edit().remove("hub_service_client_token_pref_key").apply();
    }
}
