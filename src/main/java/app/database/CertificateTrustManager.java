/*
 * Checks TLS server certificate chains against a list of trusted certificates held by a
 * CertificateManager, and reports that same list as the accepted issuers. Each call looks up the
 * CertificateManager afresh from Koin, and checkServerTrusted also looks up the CertChainVerifier,
 * so both must be registered before a handshake reaches this object. Nothing is cached between
 * calls. The strictChain flag is fixed at construction and picks the mode passed to
 * getCertificatesByMode. Client certificate checks are not supported.
 */
package app.database;

import com.lanrilor.sdk.certificate.CertificateManager;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.SourceDebugExtension;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import app.util.CertChainVerifier;

@SourceDebugExtension(value={"SMAP\nSDKTrustManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SDKTrustManager.kt\ncom/lanrilor/storage/SDKTrustManager\n+ 2 KoinComponent.kt\norg/koin/core/component/KoinComponentKt\n+ 3 Scope.kt\norg/koin/core/scope/Scope\n+ 4 Koin.kt\norg/koin/core/Koin\n+ 5 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n*L\n1#1,50:1\n41#2,6:51\n47#2:58\n41#2,6:60\n47#2:67\n41#2,6:69\n47#2:76\n133#3:57\n133#3:66\n133#3:75\n107#4:59\n107#4:68\n107#4:77\n37#5,2:78\n*S KotlinDebug\n*F\n+ 1 SDKTrustManager.kt\ncom/lanrilor/storage/SDKTrustManager\n*L\n34#1:51,6\n34#1:58\n35#1:60,6\n35#1:67\n47#1:69,6\n47#1:76\n34#1:57\n35#1:66\n47#1:75\n34#1:59\n35#1:68\n47#1:77\n48#1:78,2\n*E\n"})
public final class CertificateTrustManager
implements X509TrustManager,
KoinComponent {
    // Read on every call, so checkServerTrusted and getAcceptedIssuers always work from the same
    // certificate set for one instance.
    public final boolean strictChain;

    public CertificateTrustManager(boolean strictChain) {
        this.strictChain = strictChain;
    }

    @Override
    public void checkClientTrusted(@Nullable X509Certificate[] chain, @Nullable String authType) {
        // Always throws, and UnsupportedOperationException is unchecked, so the caller gets a
        // runtime error rather than a CertificateException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void checkServerTrusted(@Nullable X509Certificate[] chain, @Nullable String authType) throws CertificateException {
        // The certificate manager takes 1 when the chain is not strict, else 0
        int ignoreExpiry = !this.strictChain ? 1 : 0;
        // The class is final and does not implement KoinScopeComponent, so the instanceof test is
        // always false and the lookup goes to the root scope of getKoin().
        List<X509Certificate> trustedCertificates = ((CertificateManager)((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent)((Object)this)).getScope() : this.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(CertificateManager.class), null, null)).getCertificatesByMode(ignoreExpiry);
        // The chain is passed on as given, possibly null, and authType is not used. A false answer
        // becomes a CertificateException, which fails the handshake.
        if (!((CertChainVerifier)((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent)((Object)this)).getScope() : this.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(CertChainVerifier.class), null, null)).isChainTrusted(chain, trustedCertificates)) {
            throw new CertificateException("Certificate chain not trusted");
        }
    }

    @Override
    @Nullable
    public X509Certificate[] getAcceptedIssuers() {
        // Same rule as checkServerTrusted: strictChain false gives 1, and true gives 0.
        int ignoreExpiry = !this.strictChain ? 1 : 0;
        List<X509Certificate> trustedCertificates = ((CertificateManager)((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent)((Object)this)).getScope() : this.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(CertificateManager.class), null, null)).getCertificatesByMode(ignoreExpiry);
        // An empty list yields an empty array, so this never returns null despite the annotation.
        return trustedCertificates.toArray(new X509Certificate[0]);
    }

    @Override
    @NotNull
    public Koin getKoin() {
        // Delegates to the interface's default implementation instead of holding a Koin reference
        // of its own.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
