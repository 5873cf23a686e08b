/*
 * Supplies TelemetryReporter by delegating to AppModule.provideTelemetryReporter. No scope is
 * declared and nothing is cached, so every get() call reaches the module.
 */
package app.di6;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.telemetry.TelemetryReporter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TokenFactory implements Factory<TelemetryReporter> {
  public final AppModule module;

  public TokenFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TelemetryReporter get() {
    return provideToken(module);
  }

  public static TokenFactory create(AppModule module) {
    return new TokenFactory(module);
  }

  public static TelemetryReporter provideToken(AppModule instance) {
    // Rejects a null return from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTelemetryReporter());
  }
}
