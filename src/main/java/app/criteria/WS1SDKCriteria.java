/*
 * Decides whether a JSON payload describes the running app and device. parse turns the payload
 * into an SdkDescriptor with Gson and stores it in the descriptor field. matches calls parse and
 * then hands that descriptor to a WS1SDKCriteriaParser fetched from Koin. The descriptor field is
 * shared state that each parse call overwrites.
 */
package app.criteria;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

import com.vmware.ws1.fm.criteria.Criteria;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import com.google.gson.Gson;

import org.koin.core.Koin;

import kotlin.jvm.JvmClassMappingKt;

public final class WS1SDKCriteria implements Criteria, KoinComponent {
    @NotNull
    public final String criteriaName = "rm.ws1sdk";
    @NotNull
    public final Gson gson = new Gson();

    @Nullable
    public SdkDescriptor descriptor;

    @Override
    @NotNull
    public String getCriteriaName() {
        return criteriaName;
    }

    @Override
    public boolean parse(@NotNull String payload) {
        boolean parsed = false;
        try {
            // A payload Gson cannot read throws here, which leaves descriptor at its previous
            // value and makes parse return false.
            this.descriptor = gson.fromJson(payload, SdkDescriptor.class);
            parsed = true;
        } catch (Exception ex) {
            // payload is not a valid descriptor
        }
        return parsed;
    }

    @Override
    public boolean matches(@NotNull String payload) {
        if (parse(payload)) {
            SdkDescriptor descriptor = this.descriptor;
            // This covers the case where Gson returns null without throwing.
            if (descriptor == null) {
                return false;
            }
            // resolved from the component's own scope, else from Koin's root scope
            WS1SDKCriteriaParser parser = (WS1SDKCriteriaParser) ((Object) this instanceof KoinScopeComponent
                    ? ((KoinScopeComponent) (Object) this).getScope()
                    : getKoin().getScopeRegistry().getRootScope()).get(JvmClassMappingKt.getKotlinClass(WS1SDKCriteriaParser.class), null, null);
            return parser.matches(descriptor);
        }
        return false;
    }

    @Override
    @NotNull
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
