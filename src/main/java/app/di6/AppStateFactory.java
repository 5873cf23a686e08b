/*
 * Supplies the singleton-scoped AppState binding by delegating to AppModule.provideAppState. The
 * scope is only recorded as metadata: get() calls the module on every invocation and caches
 * nothing itself.
 */
package app.di6;

import com.lanrilor.integration.app.AppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppStateFactory implements Factory<AppState> {
  public final AppModule module;

  public AppStateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppState get() {
    return provideAppState(module);
  }

  public static AppStateFactory create(AppModule module) {
    return new AppStateFactory(module);
  }

  /**
   * Shared by get() and by direct callers; a null return from the module throws instead of being
   * injected.
   */
  public static AppState provideAppState(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppState());
  }
}
