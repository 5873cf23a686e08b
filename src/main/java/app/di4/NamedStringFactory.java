/*
 * Provides a Named-qualified String taken from AppModule.provideAuthority. No scope is recorded,
 * so the module method runs on every get.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Only the qualifier type is recorded here, not its value; the qualifier keeps this String apart
 * from other String bindings.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class NamedStringFactory implements Factory<String> {
  public final AppModule module;

  public NamedStringFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideNamedString(module);
  }

  public static NamedStringFactory create(AppModule module) {
    return new NamedStringFactory(module);
  }

  public static String provideNamedString(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthority());
  }
}
