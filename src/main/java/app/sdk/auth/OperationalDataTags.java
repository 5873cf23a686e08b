package app.sdk.auth;

import androidx.annotation.NonNull;

/*
 * <p>
 * To hold the tag of operational data
 * </p>
 */
public final class OperationalDataTags {

    @NonNull
    public static final String OPERATIONAL_DATA_INITIALIZER_TAG = "OperationalDataInitializer";
}
