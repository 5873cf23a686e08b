/*
 * Handler step that reports progress, resolves a CertificateManager through Koin and asks it to
 * fetch all certificates, passing false. It then hands the same data model to the next handler.
 * Nothing from the fetch call is checked before the chain continues.
 */
package app.handlers;

import com.lanrilor.sdk.certificate.CertificateManager;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import org.jetbrains.annotations.NotNull;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import kotlin.jvm.internal.Reflection;

/**
 * Handler for fetching certificates
 */
public final class CertificatesFetchHandler extends SdkBaseHandler implements KoinComponent {

    @Override
    @NotNull
    public Koin getKoin() {
        // Koin's default implementation supplies the instance whose root scope handle uses when
        // this object is not a KoinScopeComponent.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void handle(@NotNull SDKDataModel dataModel) {
        reportProgress(dataModel);

        // resolved like Koin's get(): the component's own scope if it has one, else the root scope
        CertificateManager certificateManager = (CertificateManager) (((Object) this) instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CertificateManager.class), null, null);
        certificateManager.fetchAllCertificates(false);

        handleNextHandler(dataModel);
    }
}
