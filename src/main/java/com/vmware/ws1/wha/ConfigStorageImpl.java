/*
 * Persists the work-hour access profile and its last refresh time in the SharedPreferences of the
 * SDKContext. Each method fetches SDKContext from Koin again instead of caching it. The profile is
 * stored as Gson JSON under "workHourAccessProfile", and the time is stored as a long under
 * "refreshTime", so the getters and updaters must keep these keys in sync. Writes use apply(), so
 * later reads in the same process see them at once, while the write to disk finishes in the
 * background.
 */
package com.vmware.ws1.wha;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import com.lanrilor.sdk.context.SDKContext;
import com.vmware.ws1.wha.model.WorkHourAccessProfile;
import com.vmware.ws1.wha.storage.ConfigStorage;

import app.koin.AppMarker;

import com.google.gson.Gson;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.SourceDebugExtension;

@AppMarker
@SourceDebugExtension("SMAP\nConfigStorageImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ConfigStorageImpl.kt\ncom/vmware/ws1/wha/ConfigStorageImpl\n+ 2 KoinComponent.kt\norg/koin/core/component/KoinComponentKt\n+ 3 Scope.kt\norg/koin/core/scope/Scope\n+ 4 Koin.kt\norg/koin/core/Koin\n*L\n1#1,51:1\n41#2,6:52\n47#2:59\n41#2,6:61\n47#2:68\n41#2,6:70\n47#2:77\n41#2,6:79\n47#2:86\n133#3:58\n133#3:67\n133#3:76\n133#3:85\n107#4:60\n107#4:69\n107#4:78\n107#4:87\n*S KotlinDebug\n*F\n+ 1 ConfigStorageImpl.kt\ncom/vmware/ws1/wha/ConfigStorageImpl\n*L\n25#1:52,6\n25#1:59\n33#1:61,6\n33#1:68\n41#1:70,6\n41#1:77\n48#1:79,6\n48#1:86\n25#1:58\n33#1:67\n41#1:76\n48#1:85\n25#1:60\n33#1:69\n41#1:78\n48#1:87\n*E\n")
/* compiled from: ConfigStorageImpl.kt */
public class ConfigStorageImpl implements ConfigStorage, KoinComponent {
    @Override // component.KoinComponent
    @NotNull
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override // com.vmware.ws1.wha.storage.ConfigStorage
    public long getLastRefreshTime() {
        // Returns 0 when no refresh time has been saved yet.
        return ((SDKContext) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SDKContext.class), null, null)).getSharedPreferences().getLong("refreshTime", 0L);
    }

    @Override // com.vmware.ws1.wha.storage.ConfigStorage
    @Nullable
    public WorkHourAccessProfile getProfileData() {
        // A missing key yields null, and the method then returns null without parsing.
        String string = ((SDKContext) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SDKContext.class), null, null)).getSharedPreferences().getString("workHourAccessProfile", null);
        if (string != null) {
            // Malformed JSON under the key is not caught here, so Gson's parse exception reaches
            // the caller.
            return (WorkHourAccessProfile) new Gson().fromJson(string, WorkHourAccessProfile.class);
        }
        return null;
    }

    /**
     * Stores the value exactly as given, with no unit conversion or validation.
     */
    @Override // com.vmware.ws1.wha.storage.ConfigStorage
    public void updateLastRefreshTime(long time) {
        ((SDKContext) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SDKContext.class), null, null)).getSharedPreferences().edit().putLong("refreshTime", time).apply();
    }

    /**
     * Gson writes null as the string "null", so after updateProfileData(null) the key is still
     * present and getProfileData parses it back to null.
     */
    @Override // com.vmware.ws1.wha.storage.ConfigStorage
    public void updateProfileData(@Nullable WorkHourAccessProfile profile) {
        ((SDKContext) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SDKContext.class), null, null)).getSharedPreferences().edit().putString("workHourAccessProfile", new Gson().toJson(profile)).apply();
    }
}
