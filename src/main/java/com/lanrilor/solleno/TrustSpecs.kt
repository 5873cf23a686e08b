package com.lanrilor.solleno

import org.koin.java.KoinJavaComponent
import org.koin.core.component.KoinComponent
import app.velnefen.PinMatcher

/**
 * Specifies where save intended Trust from.
 * @param source - where to find the certs to save for trust.
 * @param depth - leaf indicates only the leaf cert to save, chain will walk up the chain and may save intermediate and ca (root) certs.
 * @param strict - indicates whether to use strict rules or not.
 */
sealed class TrustSpecs(val source: Source, val depth: Depth = Depth.LEAF, val strict: Boolean) : KoinComponent {
    /**
     * LOCAL_ASSET is shared by three specs, so the subclass, not source, tells them apart.
     */
    enum class Source {
        SYSTEM,
        PIN,
        LOCAL_ASSET
    }

    enum class Depth {
        LEAF,
        CHAIN
    }

    /**
     * Trust the certs in an asset bundle.
     */
    open class AssetBundleSpec(val assets: PinMatcher, depth: Depth, strict: Boolean)
        : TrustSpecs(Source.LOCAL_ASSET, depth, strict)

    /**
     * Trust the certs in the system trust store.
     */
    object SystemChainSpec : TrustSpecs(Source.SYSTEM, Depth.CHAIN, false)

    /**
     * Trust based on the local pins.
     */
    open class PinSpec(depth: Depth, strict: Boolean) : TrustSpecs(Source.PIN, depth, strict)

    /**
     * Trust the cert from a specific asset inside the app.
     */
    open class LocalAssetSpec(val assetId: String, depth: Depth, strict: Boolean) : TrustSpecs(Source.LOCAL_ASSET, depth, strict)

    /**
     * Trust the cert from a password-protected asset inside the app.
     */
    open class LocalAssetPasswordSpec(val assetId: String, val password: String, depth: Depth, strict: Boolean) : TrustSpecs(Source.LOCAL_ASSET, depth, strict)

    /**
     * Walks the whole chain under strict rules, starting from this bundled root certificate.
     */
    object AwRootCertSpec : LocalAssetSpec("AWTrustServiceRoot.cer", Depth.CHAIN, true)

    /**
     * Checks only the leaf against local pins, without strict rules.
     */
    object DefaultPinSpec : PinSpec(Depth.LEAF, false)
    /**
     * KoinJavaComponent is queried when this object is first accessed, so PinMatcher must be
     * registered by then.
     */
    object DefaultAssetsSpec : AssetBundleSpec(KoinJavaComponent.get(PinMatcher::class.java), Depth.LEAF, false)
}
