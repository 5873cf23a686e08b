/*
 * Answers server configuration queries for authentication from two sources: the SDK data model
 * supplies the server URL, console version and group ID, and the context's secure preferences
 * supply the URLs stored under "greenBoxServerUrl" and "vidmServerUrl". getAuthenticationMode
 * combines two of these lookups to choose a mode, so it reads the preferences and the model on
 * each call.
 */
package com.vmware.ws1.wha.authorize;

import androidx.annotation.NonNull;

import android.content.SharedPreferences;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.util.StringHelpers;

public final class DefaultServerConfigurationProvider implements IServerConfigurationProvider {

    @NonNull
    private final SDKContext context;

    @NonNull
    private final SDKDataModel model;

    public DefaultServerConfigurationProvider(@NonNull SDKContext context, @NonNull SDKDataModel model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Every call fetches the secure preferences from the context again, so values written there
     * later are seen by the next getter call.
     */
    private final SharedPreferences getStorage() {
        SharedPreferences sharedSecurePreferences = context.getSecurePreferences();
        return sharedSecurePreferences;
    }

    @NonNull
    @Override
    public String getAWUrl() {

        String awUrl = model.getServerUrl();

        return awUrl;
    }

    @Override
    public int getAuthenticationMode() {


        // Priority order: a non-empty getVIDMUrl value gives 1 even when the server URL is also
        // set, otherwise a non-empty getAWUrl gives 0, and with both empty the result is 2.
        if (!StringHelpers.isEmpty(getVIDMUrl())) {

            return 1;
        }

        if (!StringHelpers.isEmpty(getAWUrl())) {


            return 0;
        }

        return 2;
    }

    @NonNull
    @Override
    public String getConsoleVersion() {

        String consoleVersion = model.getConsoleVersion();
        return consoleVersion;
    }


    @NonNull
    @Override
    public String getGBUrl() {


        String greenBoxServerUrl = getStorage().getString("greenBoxServerUrl", "");

        // A missing key already yields the empty default; the null check keeps the @NonNull return
        // if the preferences still hand back null.
        return greenBoxServerUrl != null ? greenBoxServerUrl : "";
    }

    @NonNull
    @Override
    public String getGroupID() {


        String groupId = model.getGroupId();
        return groupId;
    }

    @NonNull
    @Override
    public String getVIDMUrl() {


        String vidmServerUrl = getStorage().getString("vidmServerUrl", "");

        return vidmServerUrl != null ? vidmServerUrl : "";
    }
}
