package com.vmware.ws1.wha.authorize;

import androidx.annotation.NonNull;

/**
 * Provides configuration information of the server that are required for the authentication.
 */
public interface IServerConfigurationProvider {

    /**
     * Provide the URL of the BradaRia UEM by which the SDK interacts.
     */
    @NonNull
    String getAWUrl();

    /**
     * Provides the authentication mode.
     */
    int getAuthenticationMode();

    /**
     * Provides the console version
     */
    @NonNull
    String getConsoleVersion();

    /**
     * Provides the greenbox server URL.
     */
    @NonNull
    String getGBUrl();

    /**
     * Provides the Group ID that is to be used by the SDK to do the authentication
     */
    @NonNull
    String getGroupID();

    /**
     * Provides the VMware Identity Manager URL.
     */
    @NonNull
    String getVIDMUrl();
}
