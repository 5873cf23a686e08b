/*
 * Exposes one public constant, the preference key for the working-status cache.
 */
package com.vmware.ws1.wha.workingstatus.cache;

import androidx.annotation.NonNull;

public final class SecuredStatusCacheKt {
    @NonNull
    public static final String WORKING_STATUS_PREFERENCE_KEY = "working_status_cache_pref_key";
}
