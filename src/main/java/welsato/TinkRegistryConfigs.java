package welsato;

import al.b_2;

import bl.c_2;

import com.google.crypto.tink.proto.RegistryConfig;

import fl.e_2;

import gl.n_2;

import hl.f_2;

import java.security.GeneralSecurityException;

/**
 * Pre-defined configurations of registered primitives and key managers.
 */
@Deprecated
public final class TinkRegistryConfigs {
  /**
   * Each config merges fixed registry entries and is built once, when the class loads.
   */
  @Deprecated
  public static final RegistryConfig CONFIG_V1_0_0 = RegistryConfig.newBuilder()
      .mergeFrom(c_2.c)
      .mergeFrom(n_2.g)
      .setConfigName("TINK_1_0_0")
      .build();

  @Deprecated
  public static final RegistryConfig CONFIG_V1_1_0 = RegistryConfig.newBuilder()
      .mergeFrom(c_2.d)
      .mergeFrom(n_2.h)
      .mergeFrom(b_2.b)
      .mergeFrom(f_2.c)
      .setConfigName("TINK_1_1_0")
      .build();

  /**
   * Merges fields from the same four sources as CONFIG_V1_1_0, but different ones, under the name
   * TINK.
   */
  @Deprecated
  public static final RegistryConfig CONFIG_DEFAULT = RegistryConfig.newBuilder()
      .mergeFrom(c_2.e)
      .mergeFrom(n_2.i)
      .mergeFrom(b_2.c)
      .mergeFrom(f_2.d)
      .setConfigName("TINK")
      .build();

  /**
   * Registers all config wrapper and key manager objects
   */
  public static void registerAllConfigs() throws GeneralSecurityException {
    // If a call here throws GeneralSecurityException, the registrations after it do not run.
    b_2.b();
    c_2.b();
    e_2.a();
    n_2.b();
    f_2.b();
  }

  @Deprecated
  public static void registerDefaultConfigs() throws GeneralSecurityException {
    // Does exactly what registerAllConfigs does.
    registerAllConfigs();
  }
}
