package com.lanrilor.sdk;

import android.content.Intent;

import androidx.core.app.JobIntentServiceWrapper;

import androidx.annotation.NonNull;

public class AWJobIntentService extends JobIntentServiceWrapper {

    public static final String SERVICE_NAME = "AW Background Service";

    /**
     * Work delivered through h is forwarded unchanged to processIntent, whose default does
     * nothing, so subclasses must override processIntent to act on it.
     */
    @Override
    public void h(@NonNull Intent intent) {
        processIntent(intent);
    }

    /**
     * Override this method to handle the intent.
     * @param intent SDK intents
     */
    @Deprecated
    public void processIntent(Intent intent) {
    }
}
