/*
 * Holds three deprecated RegistryConfig constants that merge Tink's per-primitive configs under a
 * config name, and methods that register the primitive configs. The constants are built when the
 * class loads; registration happens only when a register method is called.
 */
package welsato;

import com.google.crypto.tink.daead.DeterministicAeadConfig;

import com.google.crypto.tink.hybrid.HybridConfig;

import com.google.crypto.tink.proto.RegistryConfig;

import com.google.crypto.tink.prf.PrfConfig;

import com.google.crypto.tink.signature.SignatureConfig;

import com.google.crypto.tink.streamingaead.StreamingAeadConfig;

import java.security.GeneralSecurityException;

/**
 * Pre-defined configurations of registered primitives and key managers.
 */
@Deprecated
public final class TinkRegistryConfigs {
  /**
   * Merges only hybrid and signature configs, not deterministic or streaming AEAD.
   */
  @Deprecated
  public static final RegistryConfig CONFIG_V1_0_0 = RegistryConfig.newBuilder()
      .mergeFrom(HybridConfig.TINK_1_0_0)
      .mergeFrom(SignatureConfig.TINK_1_0_0)
      .setConfigName("TINK_1_0_0")
      .build();

  @Deprecated
  public static final RegistryConfig CONFIG_V1_1_0 = RegistryConfig.newBuilder()
      .mergeFrom(HybridConfig.TINK_1_1_0)
      .mergeFrom(SignatureConfig.TINK_1_1_0)
      .mergeFrom(DeterministicAeadConfig.TINK_1_1_0)
      .mergeFrom(StreamingAeadConfig.TINK_1_1_0)
      .setConfigName("TINK_1_1_0")
      .build();

  /**
   * Uses each config's LATEST set under the name TINK instead of a fixed version.
   */
  @Deprecated
  public static final RegistryConfig CONFIG_DEFAULT = RegistryConfig.newBuilder()
      .mergeFrom(HybridConfig.LATEST)
      .mergeFrom(SignatureConfig.LATEST)
      .mergeFrom(DeterministicAeadConfig.LATEST)
      .mergeFrom(StreamingAeadConfig.LATEST)
      .setConfigName("TINK")
      .build();

  /**
   * Registers all config wrapper and key manager objects
   */
  public static void registerAllConfigs() throws GeneralSecurityException {
    // Each register call can throw GeneralSecurityException, stopping the later registrations.
    DeterministicAeadConfig.register();
    HybridConfig.register();
    // PrfConfig is registered here although none of the RegistryConfig constants merge it.
    PrfConfig.register();
    SignatureConfig.register();
    StreamingAeadConfig.register();
  }

  @Deprecated
  public static void registerDefaultConfigs() throws GeneralSecurityException {
    // Delegates to registerAllConfigs, so both methods register the same set.
    registerAllConfigs();
  }
}
