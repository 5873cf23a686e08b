/*
 * Supplies DispatcherProvider from AppModule.provideDefaultHelper with no inputs. The scope
 * metadata is empty, so each get calls the module again, and a null result throws a
 * NullPointerException.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.core2.DispatcherProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoreFactory implements Factory<DispatcherProvider> {
  public final AppModule module;

  public StoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    return provideStore(module);
  }

  public static StoreFactory create(AppModule module) {
    return new StoreFactory(module);
  }

  public static DispatcherProvider provideStore(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDefaultHelper());
  }
}
