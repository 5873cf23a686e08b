/*
 * Dagger factory that builds an EnrollmentAdapter from a TelemetryReporter provider. get() asks
 * the provider for a reporter on each call and passes it to newInstance, which can also be called
 * directly without a provider.
 */
package app.inject.factory;

import javax.inject.Provider;

import app.telemetry.TelemetryReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientFactory implements Factory<EnrollmentAdapter> {
  public final Provider<TelemetryReporter> clientProvider;

  public ClientFactory(Provider<TelemetryReporter> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public EnrollmentAdapter get() {
    // Each call builds a new adapter, and nothing is cached here.
    return newInstance(clientProvider.get());
  }

  public static ClientFactory create(Provider<TelemetryReporter> clientProvider) {
    return new ClientFactory(clientProvider);
  }

  public static EnrollmentAdapter newInstance(TelemetryReporter client) {
    return new EnrollmentAdapter(client);
  }
}
