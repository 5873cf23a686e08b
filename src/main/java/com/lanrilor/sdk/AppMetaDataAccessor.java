/*
 * Forwards each call to the static AppMetaDataReader methods through an instance, so callers can
 * hold a replaceable object. It checks the context for null before delegating.
 */
package com.lanrilor.sdk;

import android.content.Context;
import android.os.Bundle;

import app.annotation.OpenForTesting;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wrapper for AppMetaDataReader functions.
 */
@OpenForTesting
public class AppMetaDataAccessor {
    @NotNull
    public Bundle getAppMetaData(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Bundle appMetaData = AppMetaDataReader.getAppMetaData(context);
        // AppMetaDataReader substitutes Bundle.EMPTY for a missing bundle, so this assertion holds
        // whenever the reader returns normally.
        Intrinsics.checkNotNullExpressionValue(appMetaData, "getAppMetaData(context)");
        return appMetaData;
    }

    public boolean getAppMetaDataBoolean(@NotNull Context context, @Nullable String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        return AppMetaDataReader.getAppMetaDataBoolean(context, key);
    }
}
