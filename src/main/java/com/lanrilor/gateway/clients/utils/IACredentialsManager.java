package com.lanrilor.gateway.clients.utils;

import android.content.Context;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;

/**
 * Credential prompts and updates report their outcome as an UpdateCredentialsResult.
 */
public interface IACredentialsManager {

    /**
     * In seconds, the same unit as the timeoutSecs parameter.
     */
    int DEFAULT_CREDS_UPDATE_TIMEOUT_SECS = 60;

    /**
     * Asks the user to enter username and password and updates the credentials.
     *
     * @return the update credentials result type {@link UpdateCredentialsResult}
     */
    @WorkerThread
    UpdateCredentialsResult promptAndUpdateCredentials(@NonNull Context context, @NonNull String userName);


    /**
     * Asks the user to enter username and password and updates the credentials, waiting at most the given number of seconds.
     */
    UpdateCredentialsResult promptAndUpdateCredentials(@NonNull Context context, @NonNull String userName, int timeoutSecs);

    /**
     * Updates the credentials with the given user name and password.
     */
    @WorkerThread
    UpdateCredentialsResult updateCredentials(String userName,  char[] password);
}
