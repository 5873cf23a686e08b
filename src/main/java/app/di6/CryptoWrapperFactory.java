/*
 * Supplies CryptoWrapper by delegating to AppModule.provideCryptoWrapper. No scope is declared, so
 * each get() returns whatever the module produces on that call.
 */
package app.di6;

import com.lanrilor.integration.crypto.CryptoWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CryptoWrapperFactory implements Factory<CryptoWrapper> {
  public final AppModule module;

  public CryptoWrapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CryptoWrapper get() {
    return provideCryptoWrapper(module);
  }

  public static CryptoWrapperFactory create(AppModule module) {
    return new CryptoWrapperFactory(module);
  }

  /**
   * Static so generated code can call the module without a factory instance; a null module result
   * throws rather than reaching injection sites.
   */
  public static CryptoWrapper provideCryptoWrapper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCryptoWrapper());
  }
}
