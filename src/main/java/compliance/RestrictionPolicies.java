/*
 * Resolves SDK objects from Koin and builds restriction-based policies from them.
 * getSdkConfiguration takes the SDKContext from the Koin root scope, since this class is not a
 * KoinScopeComponent, and returns its configuration. The policy classes read that configuration
 * through the static sdkConfigurationOf helper on the shared instance. The offline and compromised
 * policy getters return a policy only when the resolved SDKDataModel reports SDK settings, and
 * null otherwise.
 */
package compliance;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import org.koin.core.Koin;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import sdk.config.CustomConfiguration;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.SourceDebugExtension;

import compliance.task.CompromisedProtectionTask;
import compliance.task.OfflineAccessTask;

@SourceDebugExtension({"SMAP\nAWRestrictionPolicies.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AWRestrictionPolicies.kt\ncom/lanrilor/core/compliance/AWRestrictionPolicies\n+ 2 KoinComponent.kt\norg/koin/core/component/KoinComponentKt\n+ 3 Scope.kt\norg/koin/core/scope/Scope\n+ 4 Koin.kt\norg/koin/core/Koin\n*L\n1#1,89:1\n41#2,6:90\n47#2:97\n41#2,6:99\n47#2:106\n41#2,6:108\n47#2:115\n133#3:96\n133#3:105\n133#3:114\n107#4:98\n107#4:107\n107#4:116\n*S KotlinDebug\n*F\n+ 1 AWRestrictionPolicies.kt\ncom/lanrilor/core/compliance/AWRestrictionPolicies\n*L\n30#1:90,6\n30#1:97\n37#1:99,6\n37#1:106\n73#1:108,6\n73#1:115\n30#1:96\n37#1:105\n73#1:114\n30#1:98\n37#1:107\n73#1:116\n*E\n"})
public final class RestrictionPolicies implements KoinComponent {

    @NotNull
    public static final RestrictionPolicies instance = new RestrictionPolicies();

    // Gives static access to the configuration of the given instance; each call resolves the
    // SDKContext again instead of caching it.
    public static final CustomConfiguration sdkConfigurationOf(RestrictionPolicies restrictionPolicies) {
        return restrictionPolicies.getSdkConfiguration();
    }

    public final CustomConfiguration getSdkConfiguration() {
        CustomConfiguration configuration = ((SDKContext) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SDKContext.class), null, null)).getSdkConfiguration();
        return configuration;
    }

    @Nullable
    public final OfflineAccessTask.OfflinePolicy getOfflinePolicy() {
        SDKDataModel model = (SDKDataModel) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SDKDataModel.class), null, null);
        // The model handed to RestrictionOfflinePolicy is the one resolved here, so login times
        // are written to and read from this Koin-provided object.
        if (model.hasSdkSettings()) {
            return new RestrictionOfflinePolicy(model);
        }
        return null;
    }

    @Nullable
    public final CompromisedProtectionTask.CompromisedPolicy getCompromisedPolicy() {
        // Only hasSdkSettings is read from this model. RestrictionCompromisedPolicy takes its
        // value from the SDK configuration, not from the model.
        Object value = ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SDKDataModel.class), null, null);
        SDKDataModel model = (SDKDataModel) value;
        if (model.hasSdkSettings()) {
            return new RestrictionCompromisedPolicy();
        }
        return null;
    }

    // Delegates to KoinComponent's default implementation; each scope lookup in this class goes
    // through it.
    @Override
    @NotNull
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
