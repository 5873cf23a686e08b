/*
 * Dagger factory that builds TaskMoveTracker from the AnalyticsSink its configProvider supplies,
 * reading the provider anew on each get call.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * ScopeMetadata with no value records the binding as unscoped, so no instance reuse is implied
 * here.
 */
@ScopeMetadata
@QualifierMetadata({})
@DaggerGenerated
public final class RepositoryFactory implements Factory<TaskMoveTracker> {
  public final Provider<AnalyticsSink> configProvider;

  public RepositoryFactory(Provider<AnalyticsSink> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public TaskMoveTracker get() {
    return newInstance(configProvider.get());
  }

  public static RepositoryFactory create(Provider<AnalyticsSink> configProvider) {
    return new RepositoryFactory(configProvider);
  }

  public static TaskMoveTracker newInstance(AnalyticsSink config) {
    return new TaskMoveTracker(config);
  }
}
