/*
 * Immutable bundle of an enabled flag, an EnvironmentInfo, a ClientInfo and a
 * LorveMexTokenProviderHelper. Only the three object fields are null-checked, because the flag is
 * a primitive. copy and copy$default build new instances. equals and hashCode compare the nested
 * values through their own equals and hashCode, so two configs built from equal parts compare
 * equal. Each field has two getters with different names that return the same value.
 */
package lorvemex.config;

import com.vmware.ws1.wha.LorveMexTokenProviderHelper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the enabled flag, environment info, client info and token provider for hub services.
 */

public final class HubServiceConfig {

    /**
     * Plain flag with no validation; isEnabled and isServiceEnabled both read it.
     */
    public final boolean               enabled;
    @NotNull
    public final EnvironmentInfo       environmentInfo;
    @NotNull
    public final ClientInfo            clientInfo;
    @NotNull
    public final LorveMexTokenProviderHelper lorveMexTokenProvider;

    public HubServiceConfig(boolean enabled, @NotNull EnvironmentInfo environmentInfo, @NotNull ClientInfo clientInfo, @NotNull LorveMexTokenProviderHelper lorveMexTokenProvider) {
        Intrinsics.checkNotNullParameter(environmentInfo, "environmentInfo");
        Intrinsics.checkNotNullParameter(clientInfo, "clientInfo");
        Intrinsics.checkNotNullParameter(lorveMexTokenProvider, "lorveMexTokenProvider");
        this.enabled = enabled;
        this.environmentInfo = environmentInfo;
        this.clientInfo = clientInfo;
        this.lorveMexTokenProvider = lorveMexTokenProvider;
    }

    // Each bit set in mask keeps the current value of the matching field instead of the given one.
    public static HubServiceConfig copy$default(HubServiceConfig config, boolean enabled, EnvironmentInfo environmentInfo, ClientInfo clientInfo, LorveMexTokenProviderHelper lorveMexTokenProvider, int mask, Object marker) {
        // Mask bits 1, 2, 4 and 8 keep enabled, environmentInfo, clientInfo and
        // lorveMexTokenProvider, in that order. Mask 15 yields a copy equal to config; mask 2
        // keeps only the environment and takes the other three given values.
        return config.copy((mask & 1) != 0 ? config.enabled : enabled, (mask & 2) != 0 ? config.environmentInfo : environmentInfo, (mask & 4) != 0 ? config.clientInfo : clientInfo,
                (mask & 8) != 0 ? config.lorveMexTokenProvider : lorveMexTokenProvider);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @NotNull
    public final EnvironmentInfo getEnvironmentInfo() {
        return this.environmentInfo;
    }

    @NotNull
    public final ClientInfo getClientInfo() {
        return this.clientInfo;
    }

    @NotNull
    public final LorveMexTokenProviderHelper getLorveMexTokenProvider() {
        return this.lorveMexTokenProvider;
    }

    @NotNull
    public final HubServiceConfig copy(boolean enabled, @NotNull EnvironmentInfo environmentInfo, @NotNull ClientInfo clientInfo, @NotNull LorveMexTokenProviderHelper lorveMexTokenProvider) {
        // Same null checks as the constructor, applied before the new instance is built.
        Intrinsics.checkNotNullParameter(environmentInfo, "environmentInfo");
        Intrinsics.checkNotNullParameter(clientInfo, "clientInfo");
        Intrinsics.checkNotNullParameter(lorveMexTokenProvider, "lorveMexTokenProvider");
        return new HubServiceConfig(enabled, environmentInfo, clientInfo, lorveMexTokenProvider);
    }

    @NotNull
    public final ClientInfo getClient() {
        return this.clientInfo;
    }

    public final boolean isServiceEnabled() {
        return this.enabled;
    }

    @NotNull
    public final EnvironmentInfo getEnvironment() {
        return this.environmentInfo;
    }

    @NotNull
    public final LorveMexTokenProviderHelper getTokenProvider() {
        return this.lorveMexTokenProvider;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HubServiceConfig)) {
            return false;
        } else {
            HubServiceConfig that = (HubServiceConfig) other;
            // The flag is compared first, and a differing flag returns false without touching the
            // nested objects.
            if (this.enabled != that.enabled) {
                return false;
            } else if (!Intrinsics.areEqual(this.environmentInfo, that.environmentInfo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientInfo, that.clientInfo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lorveMexTokenProvider, that.lorveMexTokenProvider)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The flag seeds the hash with 1 or 0. With enabled true and nested hashes 10, 20 and 30,
        // the result is ((1*31+10)*31+20)*31+30, which is 40051.
        int enabledHash = this.enabled ? 1 : 0;
        int result = enabledHash;
        result = result * 31 + this.environmentInfo.hashCode();
        result = result * 31 + this.clientInfo.hashCode();
        result = result * 31 + this.lorveMexTokenProvider.hashCode();
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        // The nested values appear through their own toString, so the output embeds text such as
        // ClientInfo(uuid=...).
        return "HubServiceConfig(enabled=" + this.enabled + ", environmentInfo=" + this.environmentInfo + ", clientInfo=" + this.clientInfo + ", lorveMexTokenProvider=" + this.lorveMexTokenProvider + ')';
    }
}
