/*
 * Exposes SuperColliderAnalytics as the AnalyticsSink binding: get fetches the concrete object
 * from inputProvider and passes it through AnalyticsModule.provideAnalyticsService. The Singleton
 * scope is only recorded in the metadata, and a null from the module throws a NullPointerException
 * instead of being injected.
 */
package app.di4;

import app.di.AnalyticsSink;
import app.di.SuperColliderAnalytics;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<AnalyticsSink> {
  public final AnalyticsModule module;

  public final Provider<SuperColliderAnalytics> inputProvider;

  public ServiceFactory(AnalyticsModule module,
      Provider<SuperColliderAnalytics> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public AnalyticsSink get() {
    return provideService(module, inputProvider.get());
  }

  public static ServiceFactory create(AnalyticsModule module,
      Provider<SuperColliderAnalytics> inputProvider) {
    return new ServiceFactory(module, inputProvider);
  }

  /**
   * Lets a caller that already holds a SuperColliderAnalytics get the sink without going through
   * the provider; the same null check applies.
   */
  public static AnalyticsSink provideService(AnalyticsModule module,
      SuperColliderAnalytics input) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsService(input));
  }
}
